// Stand-in for an obfuscated Guava-style empty iterator (n5.j12).
package n5;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class j12 implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}

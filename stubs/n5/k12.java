// Stand-in for an obfuscated Guava-style empty iterable (n5.k12).
package n5;

import java.util.Iterator;

public class k12 implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return new j12();
    }
}

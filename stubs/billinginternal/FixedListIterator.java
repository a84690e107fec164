// Stand-in for the iterator of the immutable list bundled in the Play Billing library (internal,
// R8-renamed).
package billinginternal;

import java.util.NoSuchElementException;

public class FixedListIterator extends FixedListCursor {
    private final Object[] items;
    private int index;

    FixedListIterator(Object[] items) {
        this.items = items;
    }

    public boolean hasNext() {
        return index < items.length;
    }

    public Object next() {
        if (index >= items.length) {
            throw new NoSuchElementException();
        }
        return items[index++];
    }
}

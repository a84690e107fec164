// Stand-in for the immutable list bundled in the Play Billing library (internal, R8-renamed).
package billinginternal;

public class FixedList {
    public static final FixedListCursor EMPTY_CURSOR = new FixedListIterator(new Object[0]);

    private final Object[] items;

    FixedList(Object[] items) {
        this.items = items;
    }

    public Object get(int index) {
        return items[index];
    }

    public int size() {
        return items.length;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    public FixedListCursor iterator() {
        return new FixedListIterator(items);
    }
}

// Stand-in for the empty immutable list bundled in the Play Billing library (internal, R8-renamed).
package billinginternal;

public final class EmptyFixedList extends FixedList {
    public static final EmptyFixedList INSTANCE = new EmptyFixedList();

    private EmptyFixedList() {
        super(new Object[0]);
    }
}

// Stand-in for the immutable list iterator type bundled in the Play Billing library (internal,
// R8-renamed).
package billinginternal;

public abstract class FixedListCursor {
}

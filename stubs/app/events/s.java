// Stand-in for the datatransport Uploader (obfuscated app.events.s): its event store.
package app.events;

public class s {
    public Store c;

    // The type of c is not named where it is used: it loads a context's events and records sent ones.
    public interface Store {
        Iterable<?> I(w3.q_2 context);

        void h(Iterable<?> events);
    }
}

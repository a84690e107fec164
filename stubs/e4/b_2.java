// Stand-in for the datatransport synchronization guard (obfuscated e4.b_2): its critical-section interface.
package e4;

public interface b_2 {
    interface a_2 {
        Object f();
    }
}

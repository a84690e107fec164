// Stand-in for the Play services Tasks OnFailureListener (obfuscated e6.e_2).
package e6;

public interface e_2 {
    void k(Exception exception);
}

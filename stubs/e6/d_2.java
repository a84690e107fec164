// Stand-in for the Play services Tasks OnCompleteListener (obfuscated e6.d_2).
package e6;

public interface d_2 {
    void g(i_2 task);
}

// Stand-in for the Play services Tasks OnSuccessListener (obfuscated e6.f_2).
package e6;

public interface f_2 {
    void d(Object result);
}

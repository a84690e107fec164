// Stand-in for the Play services Tasks Continuation (obfuscated e6.a_2).
package e6;

public interface a_2 {
    Object r(i_2 task);
}

// Stand-in for the Play services Task (obfuscated e6.i_2): a type only.
package e6;

public class i_2 {
}

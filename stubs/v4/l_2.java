// Stand-in for an obfuscated Google Play services class (v4.l).
package v4;

public class l_2 {
    public l_2(int value) {
    }
}

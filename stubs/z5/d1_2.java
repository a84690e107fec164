// Stand-in for an obfuscated Google Play services holder (z5.d1) of a shared component.
package z5;

public class d1_2 {
    public static final c1_2 b = new c1_2();
}

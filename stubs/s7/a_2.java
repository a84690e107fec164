// Stand-in for an obfuscated Google Play services class (s7.a).
package s7;

public class a_2 {
}

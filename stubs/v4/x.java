// Stand-in for an obfuscated Google Play services class (v4.x).
package v4;

public class x {
}

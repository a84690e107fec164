// Stand-in for an obfuscated Google Play services component (z5.c1).
package z5;

public class c1_2 {
}

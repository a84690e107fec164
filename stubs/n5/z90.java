// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.z90).
package n5;

public class z90 {
}

// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.cm0).
package n5;

public class cm0 {
}

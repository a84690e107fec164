// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.q80).
package n5;

public class q80 {
}

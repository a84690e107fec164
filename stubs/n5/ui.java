// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.ui).
package n5;

public class ui {
}

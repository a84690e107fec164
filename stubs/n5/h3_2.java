// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.h3): the APK has no signature to read.
package n5;

public class h3_2 extends Exception {
}

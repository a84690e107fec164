// Stand-in for an obfuscated future type in the Google Mobile Ads SDK (n5.oq1).
package n5;

public interface oq1 {
}

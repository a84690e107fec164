// Stand-in for an obfuscated async function interface in the Google Mobile Ads SDK (n5.up1).
package n5;

public interface up1 {
    oq1 h(Object input) throws Exception;
}

// Stand-in for an obfuscated Google Mobile Ads SDK callback interface (n5.qn0).
package n5;

public interface qn0 {
    void h_5(Object value);
}

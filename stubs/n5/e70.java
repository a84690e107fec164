// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.e70): app settings text and update time.
package n5;

public class e70 {
    public String e;
    public long f;

    public e70(String e, long f) {
        this.e = e;
        this.f = f;
    }
}

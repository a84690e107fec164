// Stand-in for the Google Mobile Ads SDK's older native ad type (obfuscated u4.b) and its loaded listener (u4.b.c).
package u4;

public abstract class b_2 {
    // advertiser
    public abstract String a();

    // body
    public abstract String b();

    // call to action
    public abstract String c();

    // headline
    public abstract String d();

    // icon image
    public abstract Object e();

    // price
    public abstract String f();

    // star rating
    public abstract Double g();

    // store
    public abstract String h();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}

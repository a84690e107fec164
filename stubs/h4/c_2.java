// Stand-in for the Google Mobile Ads SDK's AdListener (obfuscated h4.c); the callbacks do nothing.
package h4;

public abstract class c_2 {
    public void b() {
    }

    public void c(k_2 loadError) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void n0() {
    }
}

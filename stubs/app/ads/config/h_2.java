// Stand-in for an obfuscated Google Mobile Ads SDK internal (app.ads.config.h): the host of an ad load task.
package app.ads.config;

public class h_2 {
    public Source m;
    public Object k;
    public Object n;
    public Reporter h;

    public static Object m(Object key) {
        return key;
    }

    public static class Source {
        public Object a;
    }

    public static class Reporter {
        // reports an error code with the elapsed time; nothing collects reports here
        public void c(int code, long elapsedMillis, Exception error) {
        }
    }
}

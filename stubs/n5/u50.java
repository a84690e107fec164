// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.u50): click URL config.
package n5;

public interface u50 {
    Settings zza();

    void a(String url, Object extras, int source);

    class Settings {
        public boolean f;
    }
}

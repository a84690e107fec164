// Stand-in for an obfuscated futures helper in the Google Mobile Ads SDK (n5.qr1).
package n5;

public class qr1 {
    // an already completed future; this stand-in holds no value
    public static oq1 P(Object value) {
        return new oq1() {
        };
    }

    // logs the future's failure; these futures do not fail
    public static void l(oq1 future, String name) {
    }
}

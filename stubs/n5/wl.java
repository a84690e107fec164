// Stand-in for a Google Mobile Ads SDK internal (obfuscated n5.wl): the shared request parcel helper.
package n5;

public class wl {
    public static final wl a = new wl();
}

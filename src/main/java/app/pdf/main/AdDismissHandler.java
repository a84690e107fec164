/*
 * Overrides a() to clear the shared MainActivity2.admobPopupAd reference and have the owning
 * activity load a fresh popup ad.
 */
package app.pdf.main;

public class AdDismissHandler extends h4.d_2 {
    public final MainActivity2.AdCloseListener owner;

    public AdDismissHandler(MainActivity2.AdCloseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        MainActivity2.admobPopupAd = null;
        owner.mainActivity.loadAdMobPopupAd();
    }
}

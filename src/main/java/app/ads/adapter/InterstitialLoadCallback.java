/*
 * Receives the result of an interstitial load and reports success or failure to the mediation
 * listener with the stored adapter.
 */
package app.ads.adapter;

import com.google.ads.mediation.AbstractAdViewAdapter;

import n5.e2_2;

import r4.q_2;

public final class InterstitialLoadCallback extends q4.b_2 {
    public final AbstractAdViewAdapter adapter;
    public final q_2 listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter abstractAdViewAdapter, q_2 listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void b(h4.k_2 loadError) {
        ((e2_2) this.listener).j(this.adapter, loadError);
    }

    @Override
    public final void d(Object obj) {
        // The ad is stored on the adapter and given its event listener before p() announces the
        // load, so show events raised after the announcement already reach the listener.
        q4.a_2 interstitialAd = (q4.a_2) obj;
        this.adapter.mInterstitialAd = interstitialAd;
        interstitialAd.b(new InterstitialEventListener(this.adapter, this.listener));
        ((e2_2) this.listener).p(this.adapter);
    }
}

/*
 * Forwards events from a loaded interstitial to the mediation listener, one e2_2 call per event
 * with the stored adapter; InterstitialLoadCallback attaches it when the load succeeds.
 */
package app.ads.adapter;

import com.google.ads.mediation.AbstractAdViewAdapter;

import n5.e2_2;

import r4.q_2;

public final class InterstitialEventListener extends h4.d_2 {
    public final AbstractAdViewAdapter adapter;

    public final q_2 listener;

    public InterstitialEventListener(AbstractAdViewAdapter abstractAdViewAdapter, q_2 listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void a() {
        ((e2_2) this.listener).f(this.adapter);
    }

    @Override
    public final void e() {
        ((e2_2) this.listener).s(this.adapter);
    }
}

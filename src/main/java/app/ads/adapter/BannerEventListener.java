/*
 * Forwards banner ad lifecycle events to a mediation listener, passing the stored adapter with
 * each event. Every callback except e() casts the listener to e2_2 and calls one of its methods,
 * so a listener of another type throws ClassCastException. The close callback b() instead asserts
 * it runs on the main UI thread, logs the event and calls d() on the listener's remote object
 * directly.
 */
package app.ads.adapter;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e5.m_2;

import java.util.Objects;

import n5.e2_2;
import n5.zz;

import p4.c1_2;

import r4.t_2;

public final class BannerEventListener extends h4.c_2 implements k4.g.a_2, k4.e_2.b_2, k4.e_2.a_2 {
    public final AbstractAdViewAdapter adapter;
    public final t_2 listener;

    @Override
    public final void b() {
        e2_2 callback = (e2_2) this.listener;
        Objects.requireNonNull(callback);
        m_2.d("#008 Must be called on the main UI thread.");
        c1_2.e("Adapter called onAdClosed.");
        // A failed remote call is logged rather than thrown, so the close event never propagates
        // an exception.
        try {
            ((zz) callback.a).d();
        } catch (RemoteException e) {
            c1_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * This event is received but nothing is forwarded.
     */
    @Override
    public final void e() {
    }

    public BannerEventListener(AbstractAdViewAdapter abstractAdViewAdapter, t_2 listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void f() {
        ((e2_2) this.listener).t(this.adapter);
    }

    /**
     * The load error is handed on unchanged, together with the adapter.
     */
    @Override
    public final void c(h4.k_2 loadError) {
        ((e2_2) this.listener).k(this.adapter, loadError);
    }

    @Override
    public final void n0() {
        ((e2_2) this.listener).e(this.adapter);
    }

    @Override
    public final void d() {
        ((e2_2) this.listener).l(this.adapter);
    }
}

/*
 * Copies the fields of a native ad into the fields inherited from a0_2. Each text field, the star
 * rating, the wrapped object and the video controller are read one by one through the ad's remote
 * interface. A RemoteException on any read is logged and leaves only that field null, so later
 * reads still run. Two fields are copied straight from the ad without a remote call, and both p
 * and q are set true.
 */
package app.ads.adapter;

import android.os.RemoteException;
import android.view.View;

import java.util.Map;
import java.util.Objects;

import k4.l_2;

import n5.xu;

import p4.c1_2;

import r4.a0_2;

public final class NativeAdMapper extends a0_2 {
    public NativeAdMapper(k4.g nativeAd) {
        xu ad = (xu) nativeAd;
        // A null ad fails here before any field is read.
        Objects.requireNonNull(ad);
        Object wrapped = null;
        String headline;
        try {
            headline = ad.a.t();
        } catch (RemoteException e) {
            c1_2.h("", e);
            headline = null;
        }
        a = headline;
        this.b = ad.b;
        String body;
        try {
            body = ad.a.k();
        } catch (RemoteException e) {
            c1_2.h("", e);
            body = null;
        }
        c = body;
        this.d = ad.c;
        String callToAction;
        try {
            callToAction = ad.a.m();
        } catch (RemoteException e) {
            c1_2.h("", e);
            callToAction = null;
        }
        this.e = callToAction;
        String advertiser;
        try {
            advertiser = ad.a.j();
        } catch (RemoteException e) {
            c1_2.h("", e);
            advertiser = null;
        }
        f = advertiser;
        Double starRating;
        try {
            double value = ad.a.b();
            // -1 marks a missing value
            if (value != -1.0) {
                // A rating of 4.5 is kept as 4.5, while -1.0 becomes null.
                starRating = value;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            c1_2.h("", e);
            starRating = null;
        }
        g = starRating;
        String store;
        try {
            store = ad.a.s();
        } catch (RemoteException e) {
            c1_2.h("", e);
            store = null;
        }
        h = store;
        String price;
        try {
            price = ad.a.p();
        } catch (RemoteException e) {
            c1_2.h("", e);
            price = null;
        }
        i = price;
        try {
            l5.a_2 wrapper = ad.a.l();
            if (wrapper != null) {
                // The wrapper is unwrapped only when non-null; a null wrapper or a failed call
                // leaves n null.
                wrapped = l5.b_2.m0(wrapper);
            }
        } catch (RemoteException e) {
            c1_2.h("", e);
        }
        n = wrapped;
        p = true;
        q = true;
        try {
            // The remote getter is called twice; when it returns null the controller is not
            // updated, yet j still receives ad.d.
            if (ad.a.f() != null) {
                ad.d.a(ad.a.f());
            }
        } catch (RemoteException e) {
            c1_2.h("Exception occurred while getting video controller", e);
        }
        j = ad.d;
    }

    @Override
    public final void a(View view, Map<String, View> map, Map<String, View> map2) {
        // Both paths are unreachable in practice and always throw
        if (view instanceof l_2) {
            throw null;
        }
        if (k4.j_2.a.get(view) != null) {
            throw null;
        }
    }
}

/*
 * Runnable that builds an e7_2 from the host's fields and the enabled flag, then calls l() on it.
 */
package app.ads.config;

import java.util.Objects;

import app.ads.config.h_2;

import n5.e7_2;

public final class AdLoadTask implements Runnable {
    public final boolean enabled;
    public final h_2 host;

    public AdLoadTask(h_2 host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(host);
        long currentTimeMillis = System.currentTimeMillis();
        try {
            e7_2.h(host.m.a, h_2.m(host.k), enabled, host.n).l();
        } catch (NullPointerException e) {
            // A NullPointerException is reported through host.h with 2027 and the milliseconds
            // elapsed since run started, instead of escaping the thread.
            host.h.c(2027, System.currentTimeMillis() - currentTimeMillis, e);
        }
    }
}

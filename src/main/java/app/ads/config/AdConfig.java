/*
 * Holds the settings and config objects; the client, monitor, provider and service arguments are
 * accepted but not stored.
 */
package app.ads.config;

import n5.cm0;
import n5.q80;
import n5.ui;
import n5.z90;

import v4.x;

public final class AdConfig {
    public final q80 config;
    public final z90 settings;

    public AdConfig(z90 settings, q80 config, x client, ui monitor, s7.a_2 provider, cm0 service) {
        this.settings = settings;
        this.config = config;
    }
}

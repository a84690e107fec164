/*
 * Decides whether click URLs are handled and dispatches them. Handling is enabled when the
 * config's flag f is set or the local settings flag is set, and isBlocked also returns true while
 * notificationPS is set. A URL goes to the config when one exists; otherwise each non-empty
 * settings template becomes a tracking URL sent through r_2.B.c.
 */
package app.ads.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import app.ads.config.r_2;

import n5.s30;
import n5.u50;

public final class ClickUrlHandler {
    public final u50 config;
    public final Context context;
    public boolean notificationPS = false;
    public final s30 settings;

    public ClickUrlHandler(Context context, u50 config) {
        this.context = context;
        this.config = config;
        // The local settings start disabled with no templates, so without a config no URL is
        // handled.
        this.settings = new s30(false, Collections.emptyList());
    }

    public final boolean isEnabled() {
        u50 config = this.config;
        return (config != null && config.zza().f) || this.settings.a;
    }

    public final boolean isBlocked() {
        return !isEnabled() || this.notificationPS;
    }

    public final void handleUrl(String url) {
        if (isEnabled()) {
            if (url == null) {
                // A null URL is treated as empty so that it can still be encoded and forwarded.
                url = "";
            }
            u50 config = this.config;
            if (config != null) {
                config.a(url, null, 3);
            } else if (this.settings.a) {
                List<String> templates = this.settings.b;
                if (templates != null) {
                    for (String template : templates) {
                        if (!TextUtils.isEmpty(template)) {
                            // Insert the encoded target URL into each configured template
                            String trackingUrl = template.replace("{NAVIGATION_URL}", Uri.encode(url));
                            // For example, the template "t?u={NAVIGATION_URL}" with the URL "a b"
                            // yields "t?u=a%20b".
                            r_2.B.c.m(this.context, "", trackingUrl);
                        }
                    }
                }
            }
        }
    }
}

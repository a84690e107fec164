// Stand-in for Facebook Audience Network's Ad, with one load config type shared by all ad kinds.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    // Builder and built config in one: it only carries the listener.
    final class LoadAdConfig {
        private AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }

        // No fill: onError is posted on the main Looper, where the SDK delivers its callbacks.
        void failToLoad(Ad ad) {
            AdListener target = listener;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(() -> target.onError(ad, new AdError("No fill")));
            }
        }
    }
}

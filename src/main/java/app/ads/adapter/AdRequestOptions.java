/*
 * Deprecated request-options type whose constructor accepts birthday, gender, keywords, testing
 * flag and location but stores none of them.
 */
package app.ads.adapter;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public class AdRequestOptions {
    public AdRequestOptions(@RecentlyNonNull Date birthday, @RecentlyNonNull int gender, @RecentlyNonNull Set keywords, boolean isTesting, @RecentlyNonNull Location location) {
    }
}

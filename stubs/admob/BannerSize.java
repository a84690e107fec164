// Stand-in for the Google Mobile Ads SDK's AdSize (restored as admob.BannerSize): width and height in dp.
package admob;

import android.content.Context;

public class BannerSize {
    public static final BannerSize INVALID = new BannerSize(0, 0);

    private final int height;
    public boolean isAdaptive;

    /**
     * Width is dropped here, unlike AdSize, which keeps it.
     */
    public BannerSize(int width, int height) {
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Holds a RecyclerView row whose whole item view serves as the container for a Facebook native
 * banner. bannerAd is not set by the constructor and must be assigned before BannerAdListener
 * renders it.
 */
package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;

public class NativeBannerViewHolder extends RecyclerView.ViewHolder {
    public NativeBannerAd bannerAd;
    public View bannerContainer;

    public NativeBannerViewHolder(View itemView) {
        super(itemView);
        bannerContainer = itemView;
    }
}

/*
 * Holds a RecyclerView row whose root is an AdMob NativeAdView and fills it with one native ad.
 * The constructor registers each asset view with the NativeAdView once. bindAd later reads those
 * registered views back, sets the text and visibility of each asset, and finally attaches the ad.
 * The same holder can be bound again to another ad, so every optional asset is either shown with
 * new content or hidden; nothing from the previous ad stays visible.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pdf.viewer.pdfreader.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdView adView;
    public View starView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        // The row layout's root must be a NativeAdView, otherwise this cast throws.
        adView = (NativeAdView) itemView;

        // Wrapper layout around the rating bar; bindAd hides and shows it together with the bar.
        starView = itemView.findViewById(R.id.layout_star);

        adView.setMediaView(itemView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(itemView.findViewById(R.id.native_ad_title));
        adView.setBodyView(itemView.findViewById(R.id.native_ad_body));
        adView.setCallToActionView(itemView.findViewById(R.id.native_ad_call_to_action));
        ImageView imageView = (ImageView) itemView.findViewById(R.id.native_ad_icon);
        // The icon is hidden and never registered as the icon asset, so ads are shown without an
        // icon.
        imageView.setVisibility(View.GONE);
        adView.setPriceView(itemView.findViewById(R.id.ad_price));
        adView.setStarRatingView(itemView.findViewById(R.id.ad_stars));
        adView.setStoreView(itemView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(itemView.findViewById(R.id.ad_advertiser));

    }

    public final void bindAd(NativeAd nativeAd) {
        // The layout must contain the ad_media view, because this line uses it without a null
        // check; the same holds for the headline, body and call-to-action views set below.
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        ((TextView) adView.getHeadlineView())
                .setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Each optional asset (price, store, rating, advertiser) is skipped when its view is
        // missing from the layout, and its view is hidden when the ad has no value for it.
        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        // When the rating is absent, both the rating bar and its wrapper layout are hidden, and
        // both are shown again for an ad with a rating.
        if (adView.getStarRatingView() != null && starView != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
                starView.setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                starView.setVisibility(View.VISIBLE);
            }
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // The ad is attached only after every asset view holds this ad's content.
        adView.setNativeAd(nativeAd);
        // The view is made visible only here, so a holder that is never bound keeps the visibility
        // its layout gives it.
        adView.setVisibility(View.VISIBLE);
    }
}

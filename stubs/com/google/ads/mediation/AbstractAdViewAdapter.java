// Stand-in for the Google Mobile Ads SDK's AbstractAdViewAdapter.
package com.google.ads.mediation;

import q4.a_2;

public abstract class AbstractAdViewAdapter {
    public a_2 mInterstitialAd;
}

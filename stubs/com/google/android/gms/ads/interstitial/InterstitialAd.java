// Stand-in for the Google Mobile Ads SDK: see FullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {

    /**
     * Context goes unused here, unlike the real SDK's load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd() { };
        load(adUnitId, request, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }
}

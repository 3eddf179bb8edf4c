// Stand-in for the Google Mobile Ads SDK: loads native ads as FullScreenAd.load does.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    String adUnitId;
    NativeAd.OnNativeAdLoadedListener nativeListener;
    AdListener adListener;

    public void loadAd(AdRequest request) {
        // Unlike the SDK, no server is asked; the NativeAd is built from the ad unit id.
        FullScreenAd.load(adUnitId, request, () -> nativeListener.onNativeAdLoaded(new NativeAd(adUnitId)),
                adListener::onAdFailedToLoad);
    }

    public static class Builder {
        final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
            loader.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}

/*
 * Gates and shows interstitials. A request passes only when no load or ad is in progress and the
 * counter hits a multiple of showInterval. It then loads the primary id, retries once with the
 * extra id, and shows the ad unless it arrived more than loadTimeout milliseconds after the
 * request.
 */
package adsdata;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AdConfig;

/** Shows an interstitial on every showInterval-th request. */
public class InterstitialManager {

    public static int showInterval, loadTimeout, clickCount, loadAttempts, showCount;
    public static boolean isAdShowing, isLoading;
    public static Activity activity;
    static long requestTime;

    public static void showAd(Activity caller, String placement) {
        activity = caller;
        // clickCount advances only when the first two checks pass; showInterval must be nonzero.
        // With 3, counts 0 and 3 pass while 1 and 2 return.
        if (isLoading || isAdShowing || clickCount++ % showInterval != 0) {
            return;
        }
        isLoading = true;
        loadAttempts = 0;
        requestTime = SystemClock.uptimeMillis();
        load(caller, AdConfig.interstitialId);
    }

    static void load(Activity caller, String adUnitId) {
        loadAttempts++;
        InterstitialAd.load(caller, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                // A late ad is dropped; isLoading is already clear, so a later request loads anew.
                if (SystemClock.uptimeMillis() - requestTime > loadTimeout) {
                    return;
                }
                isAdShowing = true;
                showCount++;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isAdShowing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        isAdShowing = false;
                    }
                });
                ad.show(caller);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // loadAttempts is 1 after the primary load, so there is one retry; a second
                // failure ends loading.
                if (loadAttempts < 2) {
                    load(caller, AdConfig.interstitialExtraId);
                } else {
                    isLoading = false;
                }
            }
        });
    }
}

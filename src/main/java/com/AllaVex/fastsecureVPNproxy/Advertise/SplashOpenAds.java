/*
 * Loads and shows the splash app-open ad. Constructing it publishes the object in the static
 * instance, through which AdsFetchTask calls loadAd once the config fetch ends. The result lands
 * in the static appOpenAd, or on failure in adLoadFailed. showAd then shows the ad and goes on to
 * the main screen whether it is dismissed or fails to show.
 */
package com.AllaVex.fastsecureVPNproxy.Advertise;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Splash;
import com.AllaVex.fastsecureVPNproxy.FastestVPNApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AdConfig;

/** The app-open ad shown on the splash screen. */
public class SplashOpenAds {

    public static SplashOpenAds instance;
    public static boolean adLoadFailed, updateShown, mainStarted;
    public static AppOpenAd appOpenAd;

    final FastestVPNApp app;

    public SplashOpenAds(FastestVPNApp app, Act_Splash splash) {
        this.app = app;
        instance = this;
    }

    /**
     * Loads with the application context; nothing is shown here.
     */
    public void loadAd(String adUnitId) {
        AppOpenAd.load(app, adUnitId, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        adLoadFailed = true;
                    }
                });
    }

    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Needs appOpenAd set, as isAdAvailable tests; splashAdShown becomes true even if showing then
     * fails.
     */
    public static void showAd(Act_Splash splash) {
        AdConfig.splashAdShown = true;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Act_Splash.navigateToMain(splash);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Act_Splash.navigateToMain(splash);
            }
        });
        appOpenAd.show(splash);
    }
}

package adsdata;

import com.AllaVex.fastsecureVPNproxy.Advertise.SplashOpenAds;

import config.AdConfig;

/** Waits for the ad-config fetch to end, then has the splash open ad loaded. */
public class AdsFetchTask implements Runnable {

    @Override
    public void run() {
        if (AdsDataLoader.loading) {
            AdsDataLoader.handler.postDelayed(this, 100);
        } else if (SplashOpenAds.instance != null) {
            SplashOpenAds.instance.loadAd(AdConfig.appOpenSplashId);
        }
    }
}

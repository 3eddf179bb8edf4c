// Stand-in for the Google Mobile Ads SDK, no ad service: a load fails for an empty ad unit id,
// else succeeds; callbacks are posted to the main looper, as the SDK delivers them.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() { };

    public static void load(String adUnitId, AdRequest request, Runnable loaded, Consumer<LoadAdError> failed) {
        Log.i("Ads", "Loading " + adUnitId + " " + request);
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(
                valid ? loaded : () -> failed.accept(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "Showing a full-screen ad");
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}

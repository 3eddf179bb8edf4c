/*
 * Handles the answer to the ad-config request. On a 2xx reply it parses the body as one JSON
 * object and copies each ad unit id into its static AdConfig field and under the same key in the
 * preferences. It then sets the update and splash switches in AdConfig only and marks the data
 * loaded. Every outcome ends with AdsDataLoader.loading cleared, which AdsFetchTask waits on.
 */
package adsdata;

import android.content.SharedPreferences;

import config.AdConfig;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/** Takes the ad-config server's answer into AdConfig and the preferences. */
public class AdsDataCallback implements Callback<ResponseBody> {

    JSONObject data;
    SharedPreferences.Editor editor;

    /**
     * Returns the key's string, empty when the key is absent, after queuing it in the editor, so
     * one call fills both a field and a preference.
     */
    String store(String key) {
        String value = data.optString(key);
        editor.putString(key, value);
        return value;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                data = new JSONObject(response.body().string());
                editor = AdConfig.instance.preferences.edit();
                AdConfig.appOpenId = store("google_appopen");
                AdConfig.appOpenSplashId = store("google_appopensplash");
                AdConfig.interstitialId = store("google_interstitial");
                AdConfig.interstitialConnectId = store("googleInter_Conect");
                AdConfig.interstitialExtraId = store("google_interstitial_extra");
                AdConfig.bannerId = store("google_banner");
                AdConfig.bannerExtraId = store("google_banner_extra");
                AdConfig.nativeId = store("google_native");
                AdConfig.nativeExtraId = store("google_native_extra");
                AdConfig.nativeBannerId = store("google_native_banner");
                AdConfig.nativeBannerExtraId = store("google_native_banner_extra");
                // This apply commits the queued ids together with the flag; the three values set
                // below stay in static fields only and are not saved.
                editor.putBoolean("firsttime_load", true).apply();
                AdConfig.updateAvailable = data.optString("app_update", "no");
                AdConfig.updateUrl = data.optString("update_url");
                AdConfig.splashAdEnabled = data.optString("splash_ad", "yes");
                AdsDataLoader.dataLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so a parse error or any other exception still ends the wait.
        AdsDataLoader.loading = false;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AdsDataLoader.loading = false;
    }
}

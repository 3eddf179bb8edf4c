/*
 * Static ad settings shared app-wide: ad unit ids and the update and splash switches, empty or at
 * defaults until AdsDataCallback fills them, plus the preferences that callback writes through.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdConfig {

    public static AdConfig instance = new AdConfig();

    public static String appOpenId = "", appOpenSplashId = "", interstitialId = "",
            interstitialConnectId = "", interstitialExtraId = "", bannerId = "", bannerExtraId = "",
            nativeId = "", nativeExtraId = "", nativeBannerId = "", nativeBannerExtraId = "";
    public static String updateAvailable = "no", updateUrl = "", splashAdEnabled = "yes";
    public static String maxAdContentRating = "G";
    public static boolean splashAdShown, splashAdsInitialized;

    public SharedPreferences preferences;

    /**
     * Reads the context's default preferences, not the preferences field.
     */
    public String getPrefString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}

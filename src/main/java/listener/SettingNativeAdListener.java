/*
 * Puts a loaded native ad into the settings screen: destroys any earlier ad, inflates native_ad
 * with the new headline and swaps it into the placeholder.
 */
package listener;

import android.view.View;
import android.widget.TextView;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Setting;
import com.AllaVex.fastsecureVPNproxy.R;
import com.google.android.gms.ads.nativead.NativeAd;

public class SettingNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    final Act_Setting setting;

    public SettingNativeAdListener(Act_Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // An ad arriving after the screen is destroyed is destroyed at once and never stored.
        if (setting.isDestroyed()) {
            ad.destroy();
            return;
        }
        if (setting.nativeAd != null) {
            setting.nativeAd.destroy();
        }
        setting.nativeAd = ad;
        View adView = setting.getLayoutInflater().inflate(R.layout.native_ad, null);
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
        setting.adPlaceholder.removeAllViews();
        setting.adPlaceholder.addView(adView);
    }
}

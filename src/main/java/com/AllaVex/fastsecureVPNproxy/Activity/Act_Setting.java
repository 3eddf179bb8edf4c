/*
 * Shows the settings screen, with rate, privacy-policy and share rows and a back icon, all handled
 * through one click dispatcher. On creation it sizes a spacer from the screen height and offers an
 * interstitial through InterstitialManager. When a network is active, it also reveals the ad
 * container and requests a native ad, which SettingNativeAdListener receives. If that request
 * fails, one retry is made on a second ad unit, guarded by fallbackAdRequested. YandexMetrica
 * events are reported on creation and on back presses.
 */
package com.AllaVex.fastsecureVPNproxy.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.AllaVex.fastsecureVPNproxy.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.yandex.metrica.YandexMetrica;

import adsdata.InterstitialManager;
import config.AdConfig;
import listener.SettingNativeAdListener;

public class Act_Setting extends Activity implements View.OnClickListener {
    /**
     * Set when the first native request fails, so the fallback unit is tried at most once per
     * activity instance; it is never reset, so a failure of the fallback ends the chain.
     */
    public boolean fallbackAdRequested = false;
    public NativeAd nativeAd;
    public ImageView backIcon;
    public FrameLayout adPlaceholder;
    public static String TAG = Act_Setting.class.getName();
    public LinearLayout rateButton, privacyButton, shareButton;

    public Space adSpace;
    public FrameLayout bigTempLayout;
    /**
     * Screen height in pixels, read from the default display's metrics in onCreate.
     */
    public int screenHeight;


    /**
     * Reports the back event, offers an interstitial under its own placement tag, then hands
     * control to BackPressHandler; the superclass method is not called here.
     */
    @Override
    public void onBackPressed() {
        YandexMetrica.reportEvent("Act_Setting_onBackPressed");
        InterstitialManager.showAd(this, "Act_Setting_onBack");
        BackPressHandler.handle();

    }

    /**
     * Shared by the three rows registered in onCreate and dispatched by view id; any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rate_us) {
            Act_Main.rateApp(this);
            return;
        } else if (id == R.id.privacypolicy) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://vpn-app.example/privacy.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity resolves the view intent, the exception is caught and the start is
            // tried once more; a second failure is swallowed, so the tap then does nothing.
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException ex) {
                intent.setPackage(null);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            }
        } else if (id == R.id.share_app) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The store link is built from this app's own package name, so it points at whichever
            // package is actually installed.
            String shareText = getResources().getString(R.string.appsndmsg) +
                    "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser makes the system picker appear on every share instead of using a
            // remembered default target.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
            return;
        } else {
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_setting);

        // This container is made visible only when a network is active; otherwise it keeps its
        // layout's default visibility.
        bigTempLayout = findViewById(R.id.vpn_lytTempBig);

        // Initialize ad views
        adSpace = findViewById(R.id.vpn_space);
        adPlaceholder = findViewById(R.id.vpn_fl_adplaceholder);

        adPlaceholder = findViewById(R.id.vpn_fl_adplaceholder);

        // Get screen height
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;


        // Set Space height dynamically
        ViewGroup.LayoutParams params = adSpace.getLayoutParams();
        // Example: a 1920-pixel-tall screen gives 1920 / 5.5 = 349.09, truncated by the cast to
        // 349 pixels.
        params.height = (int) (screenHeight / 5.5F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adSpace.setLayoutParams(params);


        ConnectivityManager cm = null;
        boolean isConnected = false;
        NetworkInfo activeNetwork = null;
        // Any exception during the lookup leaves isConnected false, so no native ad is requested.
        try {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            activeNetwork = cm.getActiveNetworkInfo();
            // Check if connected to the internet
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Check Connection
        if (isConnected) {
            bigTempLayout.setVisibility(View.VISIBLE);
            // The primary unit is tried first; a load failure makes loadNativeAd retry with the
            // extra unit.
            loadNativeAd(AdConfig.nativeId);
        }

        // Offered on every creation, whether or not a network is active.
        InterstitialManager.showAd(this, "Act_Setting");
        shareButton = findViewById(R.id.share_app);
        shareButton.setOnClickListener(this::onClick);

        rateButton = findViewById(R.id.rate_us);
        rateButton.setOnClickListener(this::onClick);

        privacyButton = findViewById(R.id.privacypolicy);
        privacyButton.setOnClickListener(this::onClick);

        backIcon = findViewById(R.id.icbak);
        // Routing the icon through onBackPressed gives it the same analytics event and
        // interstitial as the system back action.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        YandexMetrica.reportEvent("Act_Setting");

    }

    //Load Native Ads method
    public final void loadNativeAd(String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new SettingNativeAdListener(this));
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (!fallbackAdRequested) {
                    fallbackAdRequested = true;
                    loadNativeAd(AdConfig.nativeExtraId); // fallback ad unit
                }
            }
        }).build();
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adLoader.loadAd(request);
    }

}

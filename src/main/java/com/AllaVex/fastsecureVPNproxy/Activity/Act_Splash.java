/*
 * Runs the launch screen and decides when and how to move on to Act_Main. onCreate resets the
 * static ad and dialog state, restores saved ad unit ids when the first-load flag is set, and then
 * either starts scheduleSplash or shows a no-internet dialog. scheduleSplash starts the
 * animations, creates the app-open ad object, posts AdsFetchTask, sends the config request and
 * schedules a timeout task. After the delay, that task shows an update dialog, shows the splash ad
 * or navigates to the main screen. onPause cancels the pending task and closes dialogs; onResume
 * restarts the flow according to the loaded-data, connectivity and retry flags. Static fields are
 * shared with the listener and ad classes, and navigateToMain is guarded so the main screen starts
 * only once per launch.
 */
package com.AllaVex.fastsecureVPNproxy.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.AllaVex.fastsecureVPNproxy.Advertise.OpenAds_MyApp;
import com.AllaVex.fastsecureVPNproxy.Advertise.SplashOpenAds;
import com.AllaVex.fastsecureVPNproxy.FastestVPNApp;
import com.AllaVex.fastsecureVPNproxy.GetData.API_Client;
import com.AllaVex.fastsecureVPNproxy.GetData.API_Interface;
import com.AllaVex.fastsecureVPNproxy.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.yandex.metrica.YandexMetrica;

import adsdata.AdsDataCallback;
import adsdata.AdsDataLoader;
import adsdata.AdsFetchTask;
import adsdata.InterstitialManager;
import config.AdConfig;
import listener.NoInternetDismissListener;
import listener.NoInternetOkListener;
import listener.NoInternetSkipListener;
import listener.UpdateButtonClickListener;
import listener.UpdateLayoutClickListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_Splash extends Activity {

    /**
     * When true, onResume proceeds with scheduleSplash even while offline; onCreate resets it to
     * false.
     */
    public static boolean retryAllowed;
    public static String TAG = Act_Splash.class.getName();
    public AlertDialog noInternetDialog;
    /**
     * Becomes true only when dismissNoInternetDialog actually closes a showing dialog, and is
     * cleared before onResume shows it again.
     */
    public boolean dialogDismissed;
    /**
     * The handler and the task are kept so that onPause can cancel the pending decision and
     * onResume can repost the same task.
     */
    public Handler timeoutHandler;
    public Runnable timeoutTask;
    public ImageView titleView, logoView;
    /**
     * The most recently created splash activity, set in onCreate.
     */
    public static Act_Splash instance;
    public static boolean dialogOpen = false, paused = false;
    /**
     * 10 * 1000 ms = 10 seconds before the timeout task decides what to show.
     */
    public int SPLASH_DELAY = 10 * 1000;
    public Dialog updateDialog;

    /**
     * Must run after setContentView, because it looks up the animated views. Each call posts a new
     * fetch task, sends a new request and replaces timeoutTask.
     */
    public final void scheduleSplash(int delay) {

        YandexMetrica.reportEvent("Act_Splash_Start_Intent");

        logoView = findViewById(R.id.logo);
        titleView = findViewById(R.id.text);
        // Each flash lasts 2000 ms and repeats 100 times, so the animation keeps running well past
        // the 10-second delay.
        YoYo.with(Techniques.Flash)
                .duration(2000)
                .repeat(100)
                .playOn(logoView);
        YoYo.with(Techniques.Flash)
                .duration(2000)
                .repeat(100)
                .playOn(titleView);

        // This class never clears the static flag, so within one process the app-open ad object is
        // constructed only on the first call, even though onCreate nulls SplashOpenAds.instance.
        if (!AdConfig.splashAdsInitialized) {
            AdConfig.splashAdsInitialized = true;
            if (SplashOpenAds.instance == null) {
                new SplashOpenAds(FastestVPNApp.app, this);

            }

        }


        // Set external flags
        AdsDataLoader.loading = true;

        // Report event
        YandexMetrica.reportEvent("AppAds_Fetch_Data");

        // Create and assign the fetch task
        AdsFetchTask fetchTask = new AdsFetchTask();
        AdsDataLoader.fetchTask = fetchTask;

        // Run the task via Handler
        AdsDataLoader.handler.post(fetchTask);


        // Storing this activity in AdsDataLoader lets the asynchronous AdsDataCallback reach it
        // when the response arrives.
        AdsDataLoader.api = API_Client.Load_AdsId().create(API_Interface.class);
        AdsDataLoader.activity = Act_Splash.this;
        JSONObject params = new JSONObject();
        try {
            params.put("package_name", AdsDataLoader.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is a JSON object holding only this app's package name, sent with an
        // application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        AdsDataLoader.api.AdsGet_Data(body).enqueue(new AdsDataCallback());
        timeoutHandler = new Handler();
        // When the delay ends, this task is the single place that chooses between the update
        // dialog, the splash ad and the main screen.
        timeoutHandler.postDelayed(timeoutTask = new Runnable() {

            @Override
            public void run() {

                // A value of exactly "yes" shows a non-cancelable update dialog, and this task
                // then navigates nowhere; what happens next is left to the dialog's listeners.
                if (AdConfig.updateAvailable.equals("yes")) {
                    SplashOpenAds.updateShown = true;
                    YandexMetrica.reportEvent("Act_Splash_update_NOW");
                    YandexMetrica.reportEvent("Act_Splash_AppUpdate_Dialog");

                    updateDialog = new Dialog(Act_Splash.this);
                    updateDialog.setContentView(R.layout.dig_update);
                    updateDialog.getWindow().setGravity(Gravity.CENTER);
                    updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    updateDialog.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    updateDialog.setCancelable(false);
                    updateDialog.show();

                    updateDialog.findViewById(R.id.lytDialog).setOnClickListener(new UpdateLayoutClickListener(Act_Splash.this));
                    updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new UpdateButtonClickListener(Act_Splash.this));

                } else {
                    // Checked in order: a failed ad load goes to main; an available ad is shown
                    // only when splash ads are enabled and not yet shown; every other case goes to
                    // main.
                    if (SplashOpenAds.adLoadFailed) {

                        navigateToMain(Act_Splash.this);

                    } else if (SplashOpenAds.isAdAvailable()) {
                        // matches treats "yes" as a regular expression that must cover the whole
                        // string, so it behaves like an exact comparison.
                        if (AdConfig.splashAdEnabled.matches("yes")) {
                            if (!AdConfig.splashAdShown) {
                                SplashOpenAds.showAd(Act_Splash.this);
                            } else {
                                navigateToMain(Act_Splash.this);
                            }
                        } else {
                            navigateToMain(Act_Splash.this);
                        }
                    } else {
                        navigateToMain(Act_Splash.this);
                    }
                }
            }
        }, delay);


    }

    /**
     * The timeout task and the ad code can both call this, and SplashOpenAds.mainStarted (cleared
     * in onCreate) lets only the first call start Act_Main. Finishing the splash screen keeps back
     * from returning to it.
     */
    public static void navigateToMain(Act_Splash context) {
        YandexMetrica.reportEvent("Act_Splash_To_start_Intent");
        if (!SplashOpenAds.mainStarted) {
            SplashOpenAds.mainStarted = true;
            OpenAds_MyApp.isSplashActive = false;
            context.startActivity(new Intent(context, Act_Main.class));
            context.finish();
        }


    }

    /**
     * True for any active network type that is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * Only reports the event; without the superclass call, back does not close the splash screen.
     */
    @Override
    public void onBackPressed() {
        YandexMetrica.reportEvent("Act_Splash_onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        YandexMetrica.reportEvent("Act_Splash_onCreate");
        instance = this;
        dialogOpen = false;
        // Static fields outlive the activity within the process, so each new splash screen resets
        // the shared ad and navigation state before use.
        SplashOpenAds.instance = null;


        SplashOpenAds.updateShown = false;
        SplashOpenAds.mainStarted = false;
        OpenAds_MyApp.isSplashActive = true;
        InterstitialManager.showInterval = 4;
        InterstitialManager.loadTimeout = 5000;
        InterstitialManager.clickCount = 1;
        InterstitialManager.isAdShowing = false;
        InterstitialManager.loadAttempts = 0;
        InterstitialManager.showCount = 0;
        InterstitialManager.isLoading = false;

        paused = false;
        retryAllowed = false;

        AdsDataLoader.dataLoaded = false;

        // Lazily create the shared preferences of the config holder
        AdConfig config = AdConfig.instance;
        // Preferences are created lazily from the default shared preferences the first time any
        // splash screen needs them.
        if (config.preferences == null) {
            config.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        // Saved ad ids are restored only when "firsttime_load" is true (default false); otherwise
        // AdConfig keeps whatever its static fields already hold.
        if (config.preferences.getBoolean("firsttime_load", false)) {
            AdConfig.appOpenId = AdConfig.instance.getPrefString(this, "google_appopen");
            AdConfig.appOpenSplashId = AdConfig.instance.getPrefString(this, "google_appopensplash");
            AdConfig.interstitialId = AdConfig.instance.getPrefString(this, "google_interstitial");
            AdConfig.interstitialConnectId = AdConfig.instance.getPrefString(this, "googleInter_Conect");

            AdConfig.interstitialExtraId = AdConfig.instance.getPrefString(this, "google_interstitial_extra");
            AdConfig.bannerId = AdConfig.instance.getPrefString(this, "google_banner");
            AdConfig.bannerExtraId = AdConfig.instance.getPrefString(this, "google_banner_extra");
            AdConfig.nativeId = AdConfig.instance.getPrefString(this, "google_native");
            AdConfig.nativeExtraId = AdConfig.instance.getPrefString(this, "google_native_extra");
            AdConfig.nativeBannerId = AdConfig.instance.getPrefString(this, "google_native_banner");
            AdConfig.nativeBannerExtraId = AdConfig.instance.getPrefString(this, "google_native_banner_extra");
            YandexMetrica.reportEvent("Act_Splash_PREFFRENCRES");

        }
        // Counts as connected only when the active network is Wi-Fi or mobile. Example: an active
        // Ethernet network passes isOnline but leaves isConnected false, which shows the
        // no-internet dialog.
        boolean isConnected = false;
        if (isOnline()) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = connectivityManager.getActiveNetworkInfo();

            isConnected = (active != null) &&
                    ((active.getType() == ConnectivityManager.TYPE_WIFI) ||
                            (active.getType() == ConnectivityManager.TYPE_MOBILE));
        } else {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = connectivityManager.getActiveNetworkInfo();

            isConnected = (active != null) &&
                    ((active.getType() == ConnectivityManager.TYPE_WIFI) ||
                            (active.getType() == ConnectivityManager.TYPE_MOBILE));

        }


        if (isConnected) {
            isOnline();
            YandexMetrica.reportEvent("Act_Splash_Is_Online");

            scheduleSplash(SPLASH_DELAY);

        } else {
            YandexMetrica.reportEvent("Act_Splash_Internet_dialog");
            ViewGroup viewGroup = findViewById(android.R.id.content);
            // Inflating with the content view as parent but without attaching gives the dialog
            // view proper layout parameters.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dig_no_intenrt, viewGroup, false);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            noInternetDialog = builder.create();

            Button buttonOk = dialogView.findViewById(R.id.buttonOk);
            buttonOk.setOnClickListener(new NoInternetOkListener(this));

            Button skip = dialogView.findViewById(R.id.skip);
            skip.setOnClickListener(new NoInternetSkipListener(this));

            noInternetDialog.setOnDismissListener(new NoInternetDismissListener(this));

            showNoInternetDialog();

            YandexMetrica.reportEvent("Act_Splash_Is_offline");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        YandexMetrica.reportEvent("Act_Splash_onDestroy");
        SplashOpenAds.instance = null;

    }

    /**
     * Cancelling the posted task stops navigation or the ad from firing while the screen is in the
     * background, and closing the dialogs avoids leaving windows attached to a paused activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        YandexMetrica.reportEvent("Act_Splash_onPause");

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        dismissNoInternetDialog();
        paused = true;
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * Acts only after a pause. Loaded data reposts the existing task with a 3000 ms delay.
     * Otherwise the flow restarts when online or when retryAllowed is set, and the no-internet
     * dialog returns in any other case. Example: the user leaves during the wait after the data
     * arrived and comes back, and the decision runs 3 seconds later.
     */
    @Override
    public void onResume() {
        super.onResume();
        YandexMetrica.reportEvent("Act_Splash_onResume");
        if (paused) {
            paused = false;

            if (AdsDataLoader.dataLoaded) {
                if (timeoutHandler != null && timeoutTask != null) {
                    timeoutHandler.postDelayed(timeoutTask, 3000);
                } else {
                    scheduleSplash(SPLASH_DELAY);
                }
            } else if (isOnline()) {
                dismissNoInternetDialog();
                scheduleSplash(SPLASH_DELAY);
            } else if (!retryAllowed) {
                dialogDismissed = false;
                showNoInternetDialog();
            } else {
                dismissNoInternetDialog();
                scheduleSplash(SPLASH_DELAY);
            }
        }
    }

    /**
     * Flags change only when a dialog exists and is showing, so calls on the online path, where no
     * dialog is built, do nothing.
     */
    public void dismissNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            dialogOpen = false;
            dialogDismissed = true;
        }
    }

    /**
     * If no app takes the view intent, the link is retried through the browser selector; if no
     * browser takes it either, the link is not opened.
     */
    public void openUpdateLink() {
        // Any exception from the first start, not only a missing handler, leads to the
        // browser-selector retry.
        try {
            Intent actionView = new Intent(Intent.ACTION_VIEW);
            actionView.setData(Uri.parse(AdConfig.updateUrl));
            startActivity(actionView);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(AdConfig.updateUrl));
            try {
                startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Does nothing when no dialog was built or one is already showing, so repeated calls from
     * onResume never stack dialogs.
     */
    public void showNoInternetDialog() {
        if (noInternetDialog != null && !noInternetDialog.isShowing()) {
            dialogOpen = true;
            noInternetDialog.show();
        }
    }
}

/*
 * Tests the settings screen reached as a user would, from the main screen after the splash: its
 * rows, the native ad and its fallback, and the interstitial gate. Ad loads are counted from the
 * Ads log lines that FullScreenAd.load writes, each made of Loading, the ad unit id and the
 * request.
 */
package com.AllaVex.fastsecureVPNproxy;

import static com.AllaVex.fastsecureVPNproxy.Launch.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Setting;
import com.google.android.gms.ads.nativead.NativeAd;

import adsdata.InterstitialManager;
import config.AdConfig;
import listener.SettingNativeAdListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * AdRequest prints as AdRequest plus its extras bundle, so a native request with the G rating
     * ends in this text; interstitial requests show an empty bundle and don't match.
     */
    static final String NATIVE_REQUEST = " AdRequestBundle[{max_ad_content_rating=G}]";

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    static Act_Setting settings() throws Exception {
        main().findViewById(R.id.settings).performClick();
        return (Act_Setting) next();
    }

    static long adLoads(String message) {
        // Matches by suffix: Loading native-1 plus NATIVE_REQUEST counts one id's loads, while
        // NATIVE_REQUEST alone counts every native load.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.endsWith(message)).count();
    }

    @Test
    public void rowsRatePrivacyShareAndBack() throws Exception {
        Act_Setting setting = settings();
        setting.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=" + PACKAGE, started().getDataString());
        setting.findViewById(R.id.privacypolicy).performClick();
        assertEquals("https://vpn-app.example/privacy.html", started().getDataString());
        setting.findViewById(R.id.share_app).performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(setting.getString(R.string.appsndmsg) + "\n\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
        // From here, starting an activity that nothing resolves throws ActivityNotFoundException,
        // so the repeated clicks check that the rows survive having no handler.
        Shadows.shadowOf(setting.getApplication()).checkActivities(true);
        setting.findViewById(R.id.privacypolicy).performClick();
        setting.findViewById(R.id.rate_us).performClick();
        setting.findViewById(R.id.icbak).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void nativeAdIsRequestedWithTheRatingAndShown() throws Exception {
        Act_Setting setting = settings();
        assertEquals(View.VISIBLE, setting.bigTempLayout.getVisibility());
        assertEquals(1, adLoads("Loading native-1" + NATIVE_REQUEST));
        // AdLoader builds each native ad from its ad unit id, so the headline names the id that
        // was loaded.
        assertEquals("native-1", ((TextView) setting.adPlaceholder.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void nativeAdFallsBackOnceOnly() throws Exception {
        // Only the extra id is given, so google_native arrives empty and that load fails, forcing
        // the fallback.
        serveEntry(PACKAGE, "{'google_native_extra': 'native-extra-1'}");
        assertEquals("native-extra-1", settings().nativeAd.getHeadline());
        newProcess();
        serveEntry(PACKAGE, "{}");
        // With both ids empty, the primary and the extra load fail and no third load follows;
        // newProcess cleared the log, so only this screen's loads count.
        assertNull(settings().nativeAd);
        assertEquals(2, adLoads(NATIVE_REQUEST));
    }

    @Test
    public void noNativeAdOfflineNorAfterTheScreenIsGone() throws Exception {
        main();
        offline();
        ActivityController<Act_Setting> controller = Robolectric.buildActivity(Act_Setting.class).setup();
        assertEquals(View.GONE, controller.get().bigTempLayout.getVisibility());
        assertEquals(0, adLoads(NATIVE_REQUEST));
        controller.destroy();
        new SettingNativeAdListener(controller.get()).onNativeAdLoaded(new NativeAd("late"));
        assertNull(controller.get().nativeAd);
    }

    @Test
    public void everyFourthRequestShowsAnInterstitialAndAFailedLoadRetriesOnce() throws Exception {
        Act_Setting setting = settings();
        for (int i = 0; i < 4; i++) {
            InterstitialManager.showAd(setting, "test");
        }
        // Reaching 5 after four calls means none was blocked and the counter stood at 1 before
        // them; with the interval of four this test assumes, only the last call, at 4, loaded.
        assertEquals(5, InterstitialManager.clickCount);
        idle(1);
        assertEquals(1, InterstitialManager.showCount);
        // An empty primary id fails, so the second round (counter 5 to 8) shows its ad through the
        // extra id.
        AdConfig.interstitialId = "";
        for (int i = 0; i < 4; i++) {
            InterstitialManager.showAd(setting, "test");
        }
        idle(1);
        assertEquals(1, adLoads("Loading interstitial-extra-1 AdRequestBundle[{}]"));
        assertEquals(2, InterstitialManager.showCount);
        assertFalse(InterstitialManager.isAdShowing);
    }
}

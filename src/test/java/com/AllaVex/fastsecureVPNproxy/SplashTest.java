/*
 * Tests the splash screen: what the ad-config fetch changes, when the splash ad shows, the update
 * and no-internet dialogs, and the timer across pause and resume. The times asserted are looper
 * time moved by idle, and each test starts from newProcess and the default server data.
 */
package com.AllaVex.fastsecureVPNproxy;

import static com.AllaVex.fastsecureVPNproxy.Launch.*;
import static org.junit.Assert.*;

import android.provider.Settings;

import com.AllaVex.fastsecureVPNproxy.Activity.*;

import adsdata.AdsDataLoader;
import config.AdConfig;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @Test
    public void adConfigIsKeptAndA404ChangesNone() throws Exception {
        splash();
        AdConfig.nativeId = "";
        // Filed under another package, so this app finds no entry of its own, which is the 404 in
        // the test name.
        serveEntry("other.app", "{'google_native': 'other', 'app_update': 'yes'}");
        splash();
        // AdsDataCallback sets dataLoaded only on a 2xx, so it was cleared before this second
        // fetch and stayed false.
        assertFalse(AdsDataLoader.dataLoaded || AdsDataLoader.loading);
        // Neither the blank set above nor other: the failed fetch left the value the first launch
        // kept.
        assertEquals("native-1", AdConfig.nativeId);
        assertEquals("no", AdConfig.updateAvailable);
    }

    @Test
    public void splashAdShowsThenMain() throws Exception {
        splash();
        // Nothing starts through the ninth second; in the tenth the ad shows, FullScreenAd posts
        // its dismissal and main starts.
        idle(9);
        assertNull(started());
        idle(1);
        assertTrue(AdConfig.splashAdShown);
        assertTrue(next() instanceof Act_Main);
    }

    @Test
    public void noSplashAdWhenItFailsToLoadOrIsOff() throws Exception {
        // Two ways to lose the ad: an empty splash id, whose load fails, and splash_ad set to no
        // beside a valid id.
        for (String entry : new String[] {"{}", "{'google_appopensplash': 'open-1', 'splash_ad': 'no'}"}) {
            serveEntry(PACKAGE, entry);
            Act_Splash splash = splash().get();
            idle(10);
            assertFalse(AdConfig.splashAdShown);
            assertTrue(splash.isFinishing());
            newProcess();
        }
    }

    @Test
    public void updateDialogOpensTheLinkOrGoesOn() throws Exception {
        serveEntry(PACKAGE, "{'app_update': 'yes', 'update_url': 'https://vpn-app.example/new'}");
        Act_Splash splash = splash().get();
        idle(10);
        splash.updateDialog.findViewById(R.id.btnUpdateApp).performClick();
        assertEquals("https://vpn-app.example/new", started().getDataString());
        splash.updateDialog.findViewById(R.id.lytDialog).performClick();
        assertFalse(splash.updateDialog.isShowing());
        // From here a start that nothing resolves throws; the update link finds no handler, the
        // call must not throw, and main must come next.
        Shadows.shadowOf(splash.getApplication()).checkActivities(true);
        splash.openUpdateLink();
        assertTrue(next() instanceof Act_Main);
    }

    @Test
    public void noInternetDialogOpensSettingsComesBackAndSkips() throws Exception {
        offline();
        ActivityController<Act_Splash> controller = splash();
        Act_Splash splash = controller.get();
        splash.noInternetDialog.findViewById(R.id.buttonOk).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());
        controller.pause();
        assertFalse(splash.noInternetDialog.isShowing());
        controller.resume();
        assertTrue(splash.noInternetDialog.isShowing());
        splash.noInternetDialog.findViewById(R.id.skip).performClick();
        idle(10);
        assertTrue(next() instanceof Act_Main);
    }

    @Test
    public void closingTheNoInternetDialogEndsTheApp() throws Exception {
        offline();
        Act_Splash splash = splash().get();
        splash.noInternetDialog.cancel();
        idle(1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pauseStopsTheTimerAndResumeGoesOn() throws Exception {
        ActivityController<Act_Splash> controller = splash();
        controller.pause();
        // Paused, ten seconds start nothing; after resume three suffice, so the timer waits while
        // the screen is paused.
        idle(10);
        assertNull(started());
        controller.resume();
        idle(3);
        assertTrue(next() instanceof Act_Main);
    }
}

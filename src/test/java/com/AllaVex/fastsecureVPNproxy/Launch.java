/*
 * Shared harness for the Robolectric tests. It resets the statics a launch depends on, serves
 * ad-config data from a local server that API_Client.BASE_URL is pointed at, and advances the main
 * looper in fixed steps. Screens are followed through the intents the shadow application records,
 * and main chains splash, ten seconds and the first started screen.
 */
package com.AllaVex.fastsecureVPNproxy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.AllaVex.fastsecureVPNproxy.Activity.*;
import com.AllaVex.fastsecureVPNproxy.Advertise.SplashOpenAds;
import com.AllaVex.fastsecureVPNproxy.GetData.API_Client;
import com.sun.net.httpserver.HttpServer;

import adsdata.AdsDataLoader;
import config.AdConfig;
import server.AdsConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.nio.file.*;
import java.time.Duration;

/**
 * Starts the app as Android would, against the ad-config server stand-in on a free local port,
 * and prints the screens it opens and the events it reports: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static final String PACKAGE = "com.AllaVex.fastsecureVPNproxy";
    static HttpServer server;

    /** The state a new process starts in. */
    public static void newProcess() throws Exception {
        // Resets what earlier tests may have set: the preferences, the splash-ad flags and any
        // loaded app-open ad.
        AdConfig.instance.preferences = null;
        AdConfig.splashAdShown = AdConfig.splashAdsInitialized = SplashOpenAds.adLoadFailed = false;
        SplashOpenAds.appOpenAd = null;
        // Frame callbacks, such as animations, then run only as the tests advance the main
        // looper's clock.
        ShadowChoreographer.setPaused(true);
        ShadowLog.clear();
        serve("stubs/server/ads-config.json");
    }

    public static void serve(String dataFile) throws Exception {
        if (server != null) {
            // Stopped at once, so only one server runs per test even when serve is called again.
            server.stop(0);
        }
        server = AdsConfigServer.start(0, dataFile);
        // The real port is read back from the server; Load_AdsId reads BASE_URL on each call, so
        // later fetches reach it.
        API_Client.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void serveEntry(String packageName, String entry) throws Exception {
        Path file = Files.createTempFile("ads-config", ".json");
        // The entry sits under packageName; putting it under another name leaves this app without
        // an entry of its own.
        Files.writeString(file, "{'" + packageName + "': " + entry + "}");
        serve(file.toString());
    }

    public static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Starts the splash and waits for the ad-config fetch. */
    public static ActivityController<Act_Splash> splash() throws Exception {
        ActivityController<Act_Splash> splash = Robolectric.buildActivity(Act_Splash.class).setup();
        // The server answers in real time on other threads, so each round sleeps and then runs the
        // callbacks posted to the looper. It stops when loading clears or after 4000 rounds, which
        // is at least 20 s.
        for (int i = 0; i < 4000 && AdsDataLoader.loading; i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        return splash;
    }

    /** Time passes in steps, as on a device. */
    public static void idle(int seconds) {
        // seconds * 10 steps of 100 ms, so a task that re-posts itself every 100 ms, as
        // AdsFetchTask does, runs once per step; idle(10) is 100 steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Activity next() throws Exception {
        // Null when no screen was started, so the next line then throws.
        Intent intent = started();
        System.out.println("Screen: " + intent.getComponent().getShortClassName());
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle(1);
        return screen;
    }

    public static Activity main() throws Exception {
        splash();
        idle(10);
        return next();
    }

    @Test
    public void launch() throws Exception {
        newProcess();
        Activity main = main();
        main.findViewById(R.id.settings).performClick();
        Activity setting = next();
        setting.onBackPressed();
        ShadowLog.getLogs().stream().filter(log -> !log.tag.equals("LifecycleMonitor"))
                .forEach(log -> System.out.println(log.tag + ": " + log.msg));
        assertTrue(main instanceof Act_Main && setting instanceof Act_Setting && setting.isFinishing());
    }
}

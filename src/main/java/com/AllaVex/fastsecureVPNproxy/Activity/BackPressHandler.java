package com.AllaVex.fastsecureVPNproxy.Activity;

import adsdata.InterstitialManager;

public class BackPressHandler {

    /** Closes the screen that has just asked for its back-press interstitial. */
    public static void handle() {
        InterstitialManager.activity.finish();
    }
}

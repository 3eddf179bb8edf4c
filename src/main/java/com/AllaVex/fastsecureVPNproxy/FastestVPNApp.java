/*
 * Application subclass that stores itself in the static app field when created.
 */
package com.AllaVex.fastsecureVPNproxy;

import android.app.Application;

public class FastestVPNApp extends Application {

    public static FastestVPNApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}

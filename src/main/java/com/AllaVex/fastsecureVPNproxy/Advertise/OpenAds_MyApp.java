/*
 * Holds one static splash flag, false until some code sets it.
 */
package com.AllaVex.fastsecureVPNproxy.Advertise;

public class OpenAds_MyApp {

    public static boolean isSplashActive;
}

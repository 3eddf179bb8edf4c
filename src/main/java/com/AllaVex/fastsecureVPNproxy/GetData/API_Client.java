/*
 * Builds a Retrofit client for BASE_URL, read anew on each call, that delivers callbacks through
 * AdsDataLoader's main-thread handler.
 */
package com.AllaVex.fastsecureVPNproxy.GetData;

import adsdata.AdsDataLoader;
import retrofit2.Retrofit;

public class API_Client {

    /** The ad-config server. */
    public static String BASE_URL = "https://vpn-app.example/";

    public static Retrofit Load_AdsId() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(AdsDataLoader.handler::post)
                .build();
    }
}

/*
 * Static state shared by the ad-config fetch, its callback and the task waiting on it.
 */
package adsdata;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.AllaVex.fastsecureVPNproxy.GetData.API_Interface;

public class AdsDataLoader {

    public static boolean loading, dataLoaded;
    public static Runnable fetchTask;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static API_Interface api;
    public static Activity activity;
}

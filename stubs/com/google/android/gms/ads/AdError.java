// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

public class AdError {

    public AdError(int code, String message, String domain) {
    }
}

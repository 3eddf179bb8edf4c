// Stand-in for the Google Mobile Ads SDK: the AdMob network's extras key.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

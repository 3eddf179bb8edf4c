/*
 * Main screen: its settings view opens Act_Setting, and rateApp sends the user to this app's store
 * listing.
 */
package com.AllaVex.fastsecureVPNproxy.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.AllaVex.fastsecureVPNproxy.R;

public class Act_Main extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        findViewById(R.id.settings).setOnClickListener(
                v -> startActivity(new Intent(this, Act_Setting.class)));
    }

    /**
     * Tries the market: link first; with no handler it falls back to the web listing, and if that
     * has none too, nothing happens.
     */
    public static void rateApp(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}

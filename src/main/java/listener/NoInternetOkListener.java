/*
 * OK button of the no-internet dialog: opens the system wireless settings from the splash and
 * leaves the dialog open.
 */
package listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Splash;

public class NoInternetOkListener implements View.OnClickListener {

    final Act_Splash splash;

    public NoInternetOkListener(Act_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}

/*
 * Skip button of the no-internet dialog: allows a retry, closes the dialog, then restarts the
 * splash timer with SPLASH_DELAY so the app goes on.
 */
package listener;

import android.view.View;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Splash;

public class NoInternetSkipListener implements View.OnClickListener {

    final Act_Splash splash;

    public NoInternetSkipListener(Act_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        Act_Splash.retryAllowed = true;
        splash.dismissNoInternetDialog();
        splash.scheduleSplash(splash.SPLASH_DELAY);
    }
}

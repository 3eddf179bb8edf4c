/*
 * When the no-internet dialog is dismissed, finishes the splash screen unless the splash's
 * dialogDismissed flag is already set.
 */
package listener;

import android.content.DialogInterface;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Splash;

public class NoInternetDismissListener implements DialogInterface.OnDismissListener {

    final Act_Splash splash;

    public NoInternetDismissListener(Act_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!splash.dialogDismissed) {
            splash.finish();
        }
    }
}

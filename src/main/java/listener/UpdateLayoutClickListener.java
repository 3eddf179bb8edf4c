/*
 * Tapping the update dialog's layout closes it and goes straight to the main screen without
 * updating.
 */
package listener;

import android.view.View;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Splash;

public class UpdateLayoutClickListener implements View.OnClickListener {

    final Act_Splash splash;

    public UpdateLayoutClickListener(Act_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.updateDialog.dismiss();
        Act_Splash.navigateToMain(splash);
    }
}

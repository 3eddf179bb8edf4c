/*
 * Update-dialog button that has the splash screen open its update link.
 */
package listener;

import android.view.View;

import com.AllaVex.fastsecureVPNproxy.Activity.Act_Splash;

public class UpdateButtonClickListener implements View.OnClickListener {

    final Act_Splash splash;

    public UpdateButtonClickListener(Act_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.openUpdateLink();
    }
}

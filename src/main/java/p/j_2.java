package p;

import android.app.Activity;

/** The app's base activity. */
public class j_2 extends Activity {
}

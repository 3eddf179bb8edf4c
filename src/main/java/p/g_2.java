package p;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class g_2 extends AlertDialog {

    public g_2(Context context) {
        super(context);
    }

    public static class a {
        public final b a;

        public a(Context context) {
            a = new b(context);
        }

        public g_2 a() {
            g_2 dialog = new g_2(a.context);
            dialog.setView(a.i);
            return dialog;
        }
    }

    public static class b {
        public final Context context;
        public View i;

        b(Context context) {
            this.context = context;
        }
    }
}

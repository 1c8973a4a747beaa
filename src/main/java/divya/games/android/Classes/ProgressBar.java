/*
 * Wraps a title-less Dialog holding a bare spinner that the user cannot cancel. Callers pair
 * showDialog with hideDiaolg, and both check isShowing, so a second show, or a hide with nothing
 * shown, does nothing.
 */
package divya.games.android.Classes;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Modal wait dialog shown around server calls.
 */
public class ProgressBar {
    public final Dialog dialog;

    public ProgressBar(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new android.widget.ProgressBar(context));
        dialog.setCancelable(false);
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDiaolg() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Gives one fixed 500 ms vibration through the system vibrator service, or nothing when that
 * service is absent.
 */
package divya.games.android.Utility;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(500);
        }
    }
}

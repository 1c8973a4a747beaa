package divya.games.android.Activity;

/**
 * Process-wide flag that starts false and resets when the process restarts.
 */
public class PreConstants {
    public static boolean isfirstopened = false;

}

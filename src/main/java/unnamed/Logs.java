package unnamed;

import android.util.Log;

/**
 * Logging of failures that the app recovers from.
 */
public final class Logs {
    private static final String TAG = "Logs";

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}

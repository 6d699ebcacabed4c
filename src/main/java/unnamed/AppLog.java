package unnamed;

import android.util.Log;

/**
 * Logging of the update kit, under one tag prefix.
 */
public final class AppLog {
    public static void info(String tag, String message) {
        Log.i("UpdateSdk_" + tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w("UpdateSdk_" + tag, message);
    }

    public static void error(String tag, String message) {
        Log.e("UpdateSdk_" + tag, message);
    }
}

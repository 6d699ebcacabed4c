package unnamed;

import android.content.Context;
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

    public static void errorWithCause(String tag, String message, Throwable cause) {
        Log.e("UpdateSdk_" + tag, message, cause);
    }

    /**
     * Names the calling app and its version on a request to the app market.
     */
    public static void addCommonHeaders(Context context, SslCertificateHolder builder) {
        builder.header("x-package-name", context.getPackageName());
        builder.header("x-version-code", PackageUtils.getVersionCode(PackageUtils.getPackageInfo(context, context.getPackageName())));
    }
}

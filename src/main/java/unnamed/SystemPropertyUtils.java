package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;

/**
 * System property helpers; the properties that requests send are read once and kept here.
 */
public class SystemPropertyUtils {
    public static String displayId;
    public static String logUserType;
    public static String vendor;

    /**
     * As the emoji font's loader callback: the view that gets the font, and the failure if loading
     * failed.
     */
    public final TypefaceTarget target;
    public Throwable failure;

    public SystemPropertyUtils(TypefaceTarget target) {
        this.target = target;
    }

    public void onLoaded(BasicMessageChannel metadataRepo) {
        MainThreadRunner.post(new TaskRunnable(3, target, metadataRepo.typeface));
    }

    public void onFailed(Throwable error) {
        failure = error;
        AppLog.warn("EmojiCompat", "font load failed " + error);
    }

    /**
     * The property's value, "" when it is unset or cannot be read.
     */
    public static String get(String key) {
        String value = NetUtils.getSystemProperty(key);
        return "UNKNOWN".equals(value) ? "" : value;
    }

    public static boolean isAppMarketInstalled(Context context) {
        return PackageUtils.getPackageInfo(context, "com.hihonor.appmarket") != null;
    }

    public static void releaseClient(ContentProviderClient client) {
        if (client != null) {
            client.close();
        }
    }

    public static String getDeliveryCountry() {
        return get("ro.product.delivery.country");
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Package and version helpers.
 */
public final class PackageUtils {
    /**
     * The installed package's info with its signatures, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Throwable e) {
            AppLog.warn("PackageUtils", "getPackageInfo error " + e);
            return null;
        }
    }

    /**
     * The version code as a decimal string, "" for a missing package.
     */
    public static String getVersionCode(PackageInfo info) {
        if (info == null) {
            return "";
        }
        return String.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
    }

    /**
     * A decimal version code as a long, 0 when it is empty or not a number.
     */
    public static long toLongValue(String versionCode) {
        try {
            return Long.parseLong(versionCode);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The upper-case hex SHA-256 of the package's first signing certificate, "" when unknown.
     */
    public static String getIdentifier(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format(Locale.ROOT, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Starts the block as a coroutine of the scope. Bit 1 of defaults leaves the context to the
     * scope's own.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /**
     * Maps the font file of the uri into memory, or null when it cannot be read.
     */
    public static java.nio.MappedByteBuffer mapFile(Context context, android.net.Uri uri) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(uri.getPath())) {
            return in.getChannel().map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, in.getChannel().size());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}

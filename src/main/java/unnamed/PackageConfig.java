package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * The configuration of one package, made once per package name.
 */
public final class PackageConfig {
    public static final Object LOCK = new Object();
    public static final HashMap configsByPackage = new HashMap();

    public final Context context;
    public final String packageName;

    public PackageConfig(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}

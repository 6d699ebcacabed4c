/*
 * Creates the first AGConnect instance for the app while holding a lock on the registry class. It
 * looks up the PackageConfig cached for the application's package name, or creates and caches one,
 * then passes the original context and that config to the registry. Later calls find the registry
 * non-empty and only log a warning.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * AGConnectInstance initialize
 */
public abstract class AGConnectInitializer {
    /**
     * 创建AGConnectInstance
     *
     * @param context：应用上下文
     */
    public static void initialize(final Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        synchronized (AGConnectInstanceRegistry.class) {
            Log.w("AGC_Instance", "agc sdk initialize");

            if (AGConnectInstanceRegistry.instances.size() <= 0) {
                PackageConfig aproperties;
                Context appContext = context.getApplicationContext();
                // Falls back to the given context when no application context is available, so the
                // package name can still be read.
                if (appContext == null) {
                    appContext = context;
                }
                String packageName = appContext.getPackageName();
                synchronized (PackageConfig.LOCK) {
                    HashMap afileIO = PackageConfig.configsByPackage;
                    aproperties = (PackageConfig) afileIO.get(packageName);
                    if (aproperties == null) {
                        aproperties = new PackageConfig(appContext, packageName);
                        afileIO.put(packageName, aproperties);
                    }
                }
                AGConnectInstanceRegistry.initInstance(context, aproperties);
            } else {
                Log.w("AGC_Instance", "Repeated invoking initialize");
            }
        }
    }
}

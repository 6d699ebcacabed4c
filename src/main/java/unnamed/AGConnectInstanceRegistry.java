package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The AGConnect instances made so far, each with its context and package configuration.
 */
public final class AGConnectInstanceRegistry {
    public static final ArrayList instances = new ArrayList();

    public final Context context;
    public final PackageConfig config;

    public AGConnectInstanceRegistry(Context context, PackageConfig config) {
        this.context = context;
        this.config = config;
    }

    public static void initInstance(Context context, PackageConfig config) {
        instances.add(new AGConnectInstanceRegistry(context, config));
    }
}

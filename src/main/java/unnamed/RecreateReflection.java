package unnamed;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The platform internals that recreating an activity on API 26 and 27 needs, looked up once; each
 * is null where the platform lacks it.
 */
public final class RecreateReflection {
    public static final Handler handler = DispatcherHolder.dispatcher.handler;
    /**
     * Activity.mMainThread, the activity's ActivityThread.
     */
    public static final Field activityRecordMap = field("mMainThread");
    /**
     * Activity.mToken.
     */
    public static final Field activityTokenMap = field("mToken");
    /**
     * ActivityThread.performStopActivity with three and with two parameters.
     */
    public static final Method fieldOne = method("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method fieldTwo = method("performStopActivity", android.os.IBinder.class, boolean.class);
    /**
     * ActivityThread.requestRelaunchActivity, used on API 26 and 27 only.
     */
    public static final Method method = android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27
            ? method("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class, java.util.List.class, int.class,
            boolean.class, android.content.res.Configuration.class, android.content.res.Configuration.class, boolean.class, boolean.class)
            : null;

    private static Field field(String name) {
        try {
            Field field = android.app.Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}

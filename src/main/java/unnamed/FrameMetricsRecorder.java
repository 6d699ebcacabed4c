/*
 * Keeps each added activity only weakly, so the list does not stop it from being collected, and
 * attaches the one shared listener to its window, with callbacks delivered on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The activities whose frame metrics are recorded, all through one listener.
 */
public final class FrameMetricsRecorder {
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    public final Object listener = new FrameMetricsListener();

    public void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
        activity.getWindow().addOnFrameMetricsAvailableListener((FrameMetricsListener) listener, new Handler(Looper.getMainLooper()));
    }
}

package unnamed;

import android.view.FrameMetrics;
import android.view.Window;

/**
 * Counts the frames that the windows it listens to report.
 */
public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public int frames;

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCount) {
        frames += 1 + dropCount;
    }
}

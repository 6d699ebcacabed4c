// Stand-in for AndroidX's FrameMetricsAggregator: it records frame metrics of activities through its recorder.
package androidx.core.app;

import unnamed.FrameMetricsRecorder;

public final class FrameMetricsAggregator {
    public final FrameMetricsRecorder mInstance = new FrameMetricsRecorder();
}

// Stand-in for the Sentry SDK's SentryFrameMetricsCollector: only the Choreographer k and its frame-time field l.
package io.sentry.android.core.internal.util;

import android.view.Choreographer;

import java.lang.reflect.Field;

public class SentryFrameMetricsCollector {
    public Choreographer k;
    public Field l;
}

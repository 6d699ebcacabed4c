// Stand-in for the Sentry SDK's ReplayExecutorService: only its options b, set by a test.
package io.sentry.android.replay.util;

import io.sentry.SentryOptions;

public class ReplayExecutorService {
    public SentryOptions b;
}

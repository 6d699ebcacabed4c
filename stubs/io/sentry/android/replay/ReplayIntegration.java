// Stand-in for the Sentry SDK's ReplayIntegration: only the static U(integration, latch), which marks the integration
// (uRan) and counts the latch down, releasing whoever waits on it.
package io.sentry.android.replay;

import java.util.concurrent.CountDownLatch;

public class ReplayIntegration {
    public boolean uRan;

    public static void U(ReplayIntegration integration, CountDownLatch latch) {
        integration.uRan = true;
        latch.countDown();
    }
}

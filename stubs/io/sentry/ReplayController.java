// Stand-in for the Sentry SDK's ReplayController: records that the app session ended.
package io.sentry;

public class ReplayController {
    public int appSessionEndedCount;

    public void onAppSessionEnded() {
        appSessionEndedCount++;
    }
}

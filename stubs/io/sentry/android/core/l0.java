// Stand-in for the Sentry SDK's shrunk class "l0": only l(logger), which stores the logger it is given.
package io.sentry.android.core;

import io.sentry.ILogger;

public class l0 {
    public ILogger lCalledWith;

    public void l(ILogger logger) {
        lCalledWith = logger;
    }
}

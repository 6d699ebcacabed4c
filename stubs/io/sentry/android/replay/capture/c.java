// Stand-in for the Sentry SDK's replay capture strategy base (shrunk "c"): only the members the app's tasks touch.
// a is the options and e the executor (both set by a test), i the replay cache, l the segment start time and n the
// holder of the current replay id. k(date) and a(segment) record the value they are given.
package io.sentry.android.replay.capture;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;
import io.sentry.android.replay.ReplayCache;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public abstract class c {
    public SentryOptions a;
    public ISentryExecutorService e;
    public ReplayCache i;
    public final AtomicLong l = new AtomicLong();
    public final b n = new b(this);
    public Date kCalledWith;
    public Integer aCalledWith;

    public void k(Date date) {
        kCalledWith = date;
    }

    public void a(int segment) {
        aCalledWith = segment;
    }
}

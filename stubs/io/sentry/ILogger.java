// Stand-in for the Sentry SDK's ILogger: a logger that keeps every entry it is given, in order, so a test can read
// them.
package io.sentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ILogger {
    public record Entry(SentryLevel level, String message, Throwable throwable) {
    }

    public final List<Entry> entries = new CopyOnWriteArrayList<>();

    public void log(SentryLevel level, String message) {
        entries.add(new Entry(level, message, null));
    }

    public void log(SentryLevel level, String message, Throwable throwable) {
        entries.add(new Entry(level, message, throwable));
    }

    public void log(SentryLevel level, Throwable throwable, String message) {
        entries.add(new Entry(level, message, throwable));
    }

}

// Stand-in for the Sentry SDK's shrunk date helper "a": k(date) gives an ISO-8601 UTC timestamp with milliseconds,
// for example 2024-01-02T03:04:05.006Z.
package io.sentry.config;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class a {
    private static final DateTimeFormatter ISO_UTC =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private a() {
    }

    public static String k(Date date) {
        return ISO_UTC.format(date.toInstant());
    }
}

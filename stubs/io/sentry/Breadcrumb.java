// Stand-in for the Sentry SDK's Breadcrumb: each getter returns its public field, which a test sets. Like the SDK's,
// a new breadcrumb is stamped with its creation time and has an empty data map.
package io.sentry;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Breadcrumb {
    public SentryLevel level;
    public Date timestamp = new Date();
    public Map<String, Object> data = new HashMap<>();
    public String message;
    public String category;
    public String type;

    public SentryLevel getLevel() {
        return level;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }
}

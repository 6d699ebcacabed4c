// Stand-in for the Sentry SDK's ISerializer: turns breadcrumb data into a string. A test supplies it (a lambda).
package io.sentry;

import java.util.Map;

public interface ISerializer {
    String serialize(Map<String, Object> data);
}

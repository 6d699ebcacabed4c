/*
 * Each getter returns null or the default when the key is absent, without logging; a present key
 * whose value cannot be converted is logged and answered the same way.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads optional JSON fields, logging instead of throwing.
 */
public final class JsonUtils {
    public static String getString(JSONObject json, String key) {
        try {
            return json.has(key) ? json.getString(key) : null;
        } catch (Throwable e) {
            AppLog.warn("JsonKit", "get json string error" + e);
            return null;
        }
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        try {
            // For example, a value of "abc" makes getLong throw, so defaultValue is returned after
            // the warning.
            return json.has(key) ? json.getLong(key) : defaultValue;
        } catch (Throwable e) {
            AppLog.warn("JsonKit", "get json long error" + e);
            return defaultValue;
        }
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        try {
            return json.has(key) ? json.getJSONObject(key) : null;
        } catch (Throwable e) {
            AppLog.warn("JsonKit", "get json object error" + e);
            return null;
        }
    }
}

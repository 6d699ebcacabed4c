// Stand-in for the Sentry NDK's NativeScope: no native code runs; each call is recorded in calls as a list of the
// method name followed by its arguments, for example [nativeRemoveUser].
package io.sentry.ndk;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeScope {
    public static final List<List<Object>> calls = new CopyOnWriteArrayList<>();

    private NativeScope() {
    }

    public static void nativeAddBreadcrumb(String level, String message, String category, String type,
            String timestamp, String data) {
        calls.add(Arrays.<Object>asList("nativeAddBreadcrumb", level, message, category, type, timestamp, data));
    }

    public static void nativeAddAttachmentBytes(byte[] bytes, String name) {
        calls.add(Arrays.<Object>asList("nativeAddAttachmentBytes", bytes, name));
    }

    public static void nativeSetTrace(String traceId, String parentSpanId) {
        calls.add(Arrays.<Object>asList("nativeSetTrace", traceId, parentSpanId));
    }

    public static void nativeSetUser(String id, String email, String ipAddress, String username) {
        calls.add(Arrays.<Object>asList("nativeSetUser", id, email, ipAddress, username));
    }

    public static void nativeRemoveUser() {
        calls.add(Arrays.<Object>asList("nativeRemoveUser"));
    }
}

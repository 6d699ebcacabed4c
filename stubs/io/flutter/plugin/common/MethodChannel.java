// Stand-in for the Flutter embedding's MethodChannel. Calls from Dart reach the handler as a MethodCall and its
// answer goes back as Flutter's envelope: [value] for success, [code, message, details] for an error, null for not
// implemented. What the host invokes goes to the messenger, where the Dart side can read it.
package io.flutter.plugin.common;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BinaryMessenger;

public final class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMethodCall((MethodCall) message, new Result() {
                    public void success(Object result) {
                        reply.reply(Collections.singletonList(result));
                    }

                    public void error(String code, String message, Object details) {
                        reply.reply(Arrays.asList(code, message, details));
                    }

                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.reply(Arrays.asList("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        });
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
            } else if (((List<?>) reply).size() == 1) {
                callback.success(((List<?>) reply).get(0));
            } else {
                List<?> error = (List<?>) reply;
                callback.error((String) error.get(0), (String) error.get(1), error.get(2));
            }
        });
    }
}

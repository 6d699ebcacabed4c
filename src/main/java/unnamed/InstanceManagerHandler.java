package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Dart's requests to the instance manager: kind 0 removes a strong reference ([id]), kind 1 clears
 * the manager.
 */
public final class InstanceManagerHandler implements BinaryMessenger.BinaryMessageHandler {
    public final InstanceManager manager;
    public final int kind;

    public InstanceManagerHandler(InstanceManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
        try {
            if (kind == 0) {
                manager.remove(((Number) ((List) message).get(0)).longValue());
            } else {
                manager.clear();
            }
        } catch (Throwable e) {
            reply.reply(wrapError(e));
            return;
        }
        reply.reply(Collections.singletonList(null));
    }

    /**
     * The error reply: type, description and stack trace.
     */
    public static List<Object> wrapError(Throwable error) {
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(), Log.getStackTraceString(error));
    }
}

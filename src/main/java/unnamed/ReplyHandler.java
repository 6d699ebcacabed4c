package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Turns Dart's reply to a host call into Unit or a {@link FailureResult} for the callback: no reply
 * means the channel failed, three items are an error.
 */
public final class ReplyHandler implements BinaryMessenger.BinaryReply {
    public final int kind;
    public final Function1 callback;

    public ReplyHandler(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            callback.invoke(new FailureResult(new ChannelError("channel-error", "Unable to establish connection on channel.", "")));
        } else if (((List) reply).size() > 1) {
            List error = (List) reply;
            callback.invoke(new FailureResult(new ChannelError((String) error.get(0), (String) error.get(1), error.get(2))));
        } else {
            callback.invoke(kotlin.Unit.INSTANCE);
        }
    }
}

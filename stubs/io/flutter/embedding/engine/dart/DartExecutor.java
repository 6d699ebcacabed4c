// Stand-in for the Flutter engine's messenger (io.flutter.embedding.engine.dart.DartExecutor): it keeps one
// handler per channel, delivers what the Dart side sends to it, and keeps what the host sends to Dart.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BinaryMessenger;

public final class DartExecutor implements BinaryMessenger {
    /**
     * One message from the host to Dart, with the callback that Dart's answer goes to.
     */
    public static final class SentMessage {
        public final String channel;
        public final Object message;
        public final BinaryReply callback;

        SentMessage(String channel, Object message, BinaryReply callback) {
            this.channel = channel;
            this.message = message;
            this.callback = callback;
        }
    }

    public final HashMap<String, BinaryMessageHandler> handlers = new HashMap<>();
    public final List<SentMessage> sentToDart = new ArrayList<>();

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        sentToDart.add(new SentMessage(channel, message, callback));
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Delivers a message from Dart to the channel's handler; with no handler the reply is null, as
     * the engine answers.
     */
    public void handleMessageFromDart(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }
}

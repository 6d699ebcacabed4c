package unnamed;

/**
 * Carries messages between the host and Dart, one handler per channel name.
 */
public interface BinaryMessenger {
    interface BinaryReply {
        void reply(Object reply);
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    void send(String channel, Object message, BinaryReply callback);

    /**
     * A null handler removes the channel's handler.
     */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}

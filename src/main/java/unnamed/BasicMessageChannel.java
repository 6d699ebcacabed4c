package unnamed;

/**
 * A named channel of messages on a messenger.
 */
public final class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public final void setMessageHandler(BinaryMessenger.BinaryMessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public final void send(Object message, BinaryMessenger.BinaryReply callback) {
        messenger.send(name, message, callback);
    }
}

/*
 * Two uses share one private constructor. The messenger form leaves the typeface and metadata
 * null, and the typeface form leaves the messenger, name and codec null, so send and
 * setMessageHandler work only on an instance built with a messenger. Both calls pass the channel
 * name along to the messenger.
 */
package unnamed;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * A named channel of messages on a messenger; also the emoji metadata repo: a typeface and its
 * emoji metadata.
 */
public final class BasicMessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public BasicMessageChannel(Typeface typeface, ByteBuffer metadata) {
        this(null, null, null, null, typeface, metadata);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this(messenger, name, codec, taskQueue, null, null);
    }

    /**
     * Every field is final, so an instance is fixed to one of the two uses when it is built.
     */
    private BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, Typeface typeface, ByteBuffer metadata) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.typeface = typeface;
        this.metadata = metadata;
    }

    public final void setMessageHandler(BinaryMessenger.BinaryMessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public final void send(Object message, BinaryMessenger.BinaryReply callback) {
        messenger.send(name, message, callback);
    }
}

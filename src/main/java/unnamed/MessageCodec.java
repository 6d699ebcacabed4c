package unnamed;

/**
 * The encoding of a channel's messages.
 */
public interface MessageCodec {
}

package unnamed;

/**
 * An error that Dart answered on a channel, or the channel's failure.
 */
public final class ChannelError extends RuntimeException {
    public final String code;
    public final Object details;

    public ChannelError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

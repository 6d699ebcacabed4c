package unnamed;

/**
 * The standard codec. Messages stay in their own process here, so values pass as they are.
 */
public final class DefaultMessageCodec implements MessageCodec {
    public final int kind;

    public DefaultMessageCodec(int kind) {
        this.kind = kind;
    }
}

package unnamed;

/**
 * The instance manager's side of the channel to Dart.
 */
public final class InstanceManagerApi {
    public static final SynchronizedLazyImpl codec = new SynchronizedLazyImpl(() -> new DefaultMessageCodec(0));

    public final BinaryMessenger messenger;

    public InstanceManagerApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}

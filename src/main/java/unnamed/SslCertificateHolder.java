package unnamed;

/**
 * The webview plugin's registrar: its instance manager, messenger and codec.
 */
public class SslCertificateHolder {
    public Object instanceManager;
    public Object messenger;

    public final MessageCodec getCodec() {
        return (MessageCodec) InstanceManagerApi.codec.getValue();
    }
}

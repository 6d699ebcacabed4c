package unnamed;

/**
 * The webview plugin's API of JavaScript channels, through its registrar.
 */
public final class JavaScriptChannelApi {
    public final SslCertificateHolder registrar;

    public JavaScriptChannelApi(SslCertificateHolder registrar) {
        this.registrar = registrar;
    }
}

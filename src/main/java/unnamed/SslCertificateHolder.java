/*
 * Holds the plugin's instance manager and messenger and also builds OkHttp requests through
 * chained calls that each return this.
 */
package unnamed;

import okhttp3.Request;

/**
 * The webview plugin's registrar (its instance manager, messenger and codec), and the builder of
 * HTTP requests.
 */
public class SslCertificateHolder {
    public Object instanceManager;
    public Object messenger;
    /**
     * The same builder serves every build, and build does not reset it, so a URL, method or header
     * set earlier carries over into later requests.
     */
    public final Request.Builder builder = new Request.Builder();

    public final SslCertificateHolder url(String url) {
        builder.url(url);
        return this;
    }

    public final SslCertificateHolder method(String method, RequestPayload payload) {
        // A null payload passes a null body to OkHttp.
        builder.method(method, payload == null ? null : payload.body);
        return this;
    }

    public final SslCertificateHolder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public final HttpRequest build() {
        return new HttpRequest(builder.build());
    }

    public final MessageCodec getCodec() {
        return (MessageCodec) InstanceManagerApi.codec.getValue();
    }
}

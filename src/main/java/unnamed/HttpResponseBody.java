/*
 * Reads the whole OkHttp body as one string; OkHttp closes the body afterwards, so it can be read
 * only once.
 */
package unnamed;

import java.io.IOException;

public final class HttpResponseBody extends ResponseBodyBase {
    public final okhttp3.ResponseBody body;

    public HttpResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    @Override
    public String readString() throws IOException {
        return body.string();
    }
}

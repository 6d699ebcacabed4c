/*
 * Copies the status code from an OkHttp Response and wraps its body in HttpResponseBody, leaving
 * body null when the response has none.
 */
package unnamed;

import okhttp3.Response;

/**
 * A response's status code and body.
 */
public final class CallResponse {
    public final int code;
    public final HttpResponseBody body;

    public CallResponse(Response response) {
        this.code = response.code();
        this.body = response.body() == null ? null : new HttpResponseBody(response.body());
    }
}

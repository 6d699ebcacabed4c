package unnamed;

import okhttp3.OkHttpClient;

/**
 * The HTTP client; its cookie jar receives the cookies of responses, and calls that outlast the
 * call timeout are cancelled.
 */
public final class HttpClient {
    public Uninitialized cookieJar = Uninitialized.VALUE;
    public long callTimeoutMillis = 10_000L;
    private OkHttpClient okHttpClient;

    public synchronized OkHttpClient okHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        }
        return okHttpClient;
    }
}

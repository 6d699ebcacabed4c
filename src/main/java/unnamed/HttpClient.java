package unnamed;

/**
 * The HTTP client; its cookie jar receives the cookies of responses.
 */
public final class HttpClient {
    public Uninitialized cookieJar = Uninitialized.VALUE;
}

package unnamed;

import okhttp3.Call;
import okhttp3.Headers;
import okio.BufferedSource;

/**
 * One HTTP/1 response being read off a connection: its source, the call that owns the connection,
 * the reader of its trailers, and the client whose cookie jar receives them.
 */
public final class Exchange {
    public final HttpClient client;
    public final Call connection;
    public final BufferedSource source;
    public final HeadersReader codec;
    public Headers trailers;
    public boolean responseComplete;

    public Exchange(HttpClient client, Call connection, BufferedSource source) {
        this.client = client;
        this.connection = connection;
        this.source = source;
        this.codec = new HeadersReader(source);
    }
}

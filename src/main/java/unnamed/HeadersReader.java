/*
 * Reads lines up to the first empty one and builds headers from them; a stream that ends before
 * that blank line throws instead of returning partial headers.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Headers;
import okio.BufferedSource;

/**
 * Reads header lines up to the blank line that ends them.
 */
public final class HeadersReader {
    public final BufferedSource source;

    public HeadersReader(BufferedSource source) {
        this.source = source;
    }

    public Headers trailers() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        for (String line = source.readUtf8LineStrict(); !line.isEmpty(); line = source.readUtf8LineStrict()) {
            builder.add(line);
        }
        return builder.build();
    }
}

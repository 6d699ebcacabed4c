/*
 * Reads an HTTP body sent in chunked transfer encoding, handing the caller only chunk data and
 * never the size lines. Each chunk begins with a hexadecimal size line, optionally followed by ";"
 * extensions. read parses that header whenever bytesRemaining is 0 or -1, then copies data through
 * the parent's read until the chunk is used up. A zero-size chunk ends the body: trailers are read
 * from the exchange's codec and passed to HttpHeaders.receiveHeaders together with the client's
 * cookieJar and the request url. close drains whatever is left of the body, or cancels the
 * connection if draining fails.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

public final class ChunkedSource extends AbstractSource {
    /**
     * -1 means no chunk header has been read yet, 0 means the current chunk's data is used up but
     * the line ending after it is still unread, and a positive value is the number of data bytes
     * left in the current chunk.
     */
    public long bytesRemaining;
    public final Exchange exchange;
    /**
     * Set to false once the zero-size terminating chunk has been read; after that, read returns
     * -1.
     */
    public boolean hasMoreChunks;
    public final HttpUrl url;

    public ChunkedSource(Exchange exchange, HttpUrl httpUrl) {
        super(exchange);
        httpUrl.getClass();
        this.exchange = exchange;
        this.url = httpUrl;
        // Starting at -1 makes the first read parse a size line without first consuming the line
        // ending of a previous chunk.
        this.bytesRemaining = -1;
        this.hasMoreChunks = true;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // If the body was not fully read, close tries to skip the rest of it with a limit of 100;
        // if skipping fails or throws, it cancels the connection and ends input instead of leaving
        // chunk data unread.
        if (this.hasMoreChunks) {
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            TimeUnit.MILLISECONDS.getClass();
            boolean skipped = false;
            try {
                skipped = Util.skipAll(this, 100);
            } catch (IOException unused) {
            }
            if (!skipped) {
                this.exchange.connection.cancel();
                endOfInput();
            }
        }
        // Set on both paths, so a second close returns at once.
        this.closed = true;
    }

    @Override
    public final long read(long byteCount, Buffer buffer) {
        try {
            Exchange exchange = this.exchange;
            BufferedSource bufferedSource = exchange.source;
            buffer.getClass();
            // Reading after close fails through Assertions.failState.
            if (!(!this.closed)) {
                Assertions.failState("closed");
                return 0L;
            }
            if (!this.hasMoreChunks) {
                return -1L;
            }
            long remaining = this.bytesRemaining;
            if (remaining == 0 || remaining == -1) {
                // Only a finished chunk (0, not -1) has a line ending after its data, and it must
                // be consumed before the next size line.
                if (remaining != -1) {
                    bufferedSource.readUtf8LineStrict();
                }
                try {
                    this.bytesRemaining = bufferedSource.readHexadecimalUnsignedLong();
                    String extensions = StringsKt.trim((CharSequence) bufferedSource.readUtf8LineStrict()).toString();
                    long chunkSize = this.bytesRemaining;
                    // For the line "1a;name=v", the size is 26 and the extensions ";name=v" are
                    // accepted. For "1a x", the rest " x" trims to "x" and is rejected. A size at
                    // or above 2^63 reads as negative and is rejected as well.
                    if (chunkSize < 0 || (extensions.length() > 0 && !StringsKt.startsWith(extensions, ";", false))) {
                        throw new ProtocolException("expected chunk size and optional extensions but was \"" + chunkSize + extensions + "\"");
                    }
                } catch (NumberFormatException e) {
                    // A malformed hexadecimal size is reported as a ProtocolException.
                    throw new ProtocolException(e.getMessage());
                }
                // The zero-size chunk ends the body; its trailers are stored on the exchange
                // before being passed on for cookie handling.
                if (this.bytesRemaining == 0) {
                    this.hasMoreChunks = false;
                    exchange.trailers = exchange.codec.trailers();
                    exchange.client.getClass();
                    Uninitialized cookieJar = exchange.client.cookieJar;
                    Headers headers = exchange.trailers;
                    headers.getClass();
                    HttpHeaders.receiveHeaders(cookieJar, this.url, headers);
                    endOfInput();
                }
                if (!this.hasMoreChunks) {
                    return -1L;
                }
            }
            // Reads at most byteCount and 8192 bytes, and never past the end of the current chunk.
            long read = super.read(Math.min(Math.min(byteCount, 8192L), this.bytesRemaining), buffer);
            if (read != -1) {
                // Tracks progress within the chunk, so it reaches 0 exactly at the chunk boundary
                // and the next read parses a new header.
                this.bytesRemaining -= read;
                return read;
            }
            // The stream ended in the middle of a chunk, so the connection is cancelled and a
            // ProtocolException is thrown.
            exchange.connection.cancel();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            endOfInput();
            throw protocolException;
        } catch (Throwable th) {
            // Lets checked exceptions such as IOException escape read even though it declares
            // none.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

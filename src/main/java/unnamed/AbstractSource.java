package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * A response body source that reads from its exchange's connection and marks the response complete
 * when its input ends.
 */
public abstract class AbstractSource implements Source {
    public final Exchange exchange;
    public boolean closed;

    public AbstractSource(Exchange exchange) {
        this.exchange = exchange;
    }

    public long read(long byteCount, Buffer sink) throws IOException {
        try {
            return exchange.source.read(sink, byteCount);
        } catch (IOException e) {
            endOfInput();
            throw e;
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        return read(byteCount, sink);
    }

    @Override
    public final Timeout timeout() {
        return exchange.source.timeout();
    }

    public final void endOfInput() {
        exchange.responseComplete = true;
    }
}

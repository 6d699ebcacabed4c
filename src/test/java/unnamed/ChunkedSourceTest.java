/*
 * Feeds HTTP chunked-transfer text through a ChunkedSource built over an Exchange whose body is an
 * in-memory okio Buffer. Tests check the decoded bytes, trailer handling, per-read limits and what
 * happens on malformed or cut input. The helper installs a cookie jar that records cookies saved
 * from trailers and asserts they are saved against the request URL. The shared OkHttp Call is
 * never executed; only its canceled flag is read.
 */
package unnamed;

import static org.junit.Assert.*;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import org.junit.Test;

public class ChunkedSourceTest {
    private final HttpUrl url = HttpUrl.get("http://example.test/");
    private final List<Cookie> saved = new ArrayList<>();
    private final Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());

    private ChunkedSource source(String wire) {
        HttpClient client = new HttpClient();
        // The anonymous Uninitialized overrides only saveFromResponse, which is the one jar method
        // these reads are expected to reach.
        client.cookieJar = new Uninitialized() {
            @Override
            public void saveFromResponse(HttpUrl cookieUrl, List<Cookie> cookies) {
                assertEquals(url, cookieUrl);
                saved.addAll(cookies);
            }
        };
        return new ChunkedSource(new Exchange(client, call, new Buffer().writeUtf8(wire)), url);
    }

    @Test
    public void readsChunksThenTrailersIntoTheCookieJar() {
        // Sizes are hex, and text after a semicolon is a chunk extension that does not change the
        // decoded body.
        ChunkedSource source = source("3;ext=1\r\nabc\r\n4\r\ndefg\r\n0\r\nSet-Cookie: a=b\r\n\r\n");
        Buffer sink = new Buffer();
        // Each read returns at most one chunk: 3 and then 4 bytes, although 100 were allowed each
        // time.
        assertEquals(3, source.read(100, sink));
        assertEquals(4, source.read(100, sink));
        // The zero-size chunk ends the body; its trailers are parsed and the Set-Cookie trailer is
        // handed to the jar.
        assertEquals(-1, source.read(100, sink));
        assertEquals("abcdefg", sink.readUtf8());
        assertEquals("a=b", source.exchange.trailers.get("Set-Cookie"));
        assertEquals(1, saved.size());
        assertEquals("a", saved.get(0).name());
        assertTrue(source.exchange.responseComplete);
        // Reads after the end keep returning -1.
        assertEquals(-1, source.read(100, sink));
    }

    @Test
    public void readsAtMostByteCountAnd8192BytesAtATime() {
        // Hex 2710 is 10000, so the body is one 10000-byte chunk.
        StringBuilder wire = new StringBuilder("2710\r\n");
        for (int i = 0; i < 10000; i++) wire.append('x');
        ChunkedSource source = source(wire.append("\r\n0\r\n\r\n").toString());
        Buffer sink = new Buffer();
        assertEquals(5, source.read(5, sink));
        assertEquals(5, sink.size());
        // A single read is capped at 8192 bytes even when 100000 are asked for.
        assertEquals(8192, source.read(100000, sink));
        // 10000 - 8192 - 5 = 1803 bytes remain for the third read.
        assertEquals(10000 - 8192 - 5, source.read(100000, sink));
    }

    @Test
    public void badSizeLineIsAProtocolError() {
        // Junk after the size that is not an extension, and a size that is not hex, both raise
        // ProtocolException.
        assertThrows(ProtocolException.class, () -> source("3 x\r\nabc\r\n").read(10, new Buffer()));
        assertThrows(ProtocolException.class, () -> source("zz\r\n").read(10, new Buffer()));
    }

    @Test
    public void truncatedBodyCancelsTheConnection() {
        ChunkedSource source = source("5\r\nab");
        Buffer sink = new Buffer();
        // The chunk declares 5 bytes but only 2 exist; the first read still returns those 2.
        assertEquals(2, source.read(10, sink));
        // The next read hits end of stream, throws, cancels the call and marks the response
        // complete.
        ProtocolException e = assertThrows(ProtocolException.class, () -> source.read(10, sink));
        assertEquals("unexpected end of stream", e.getMessage());
        assertTrue(call.isCanceled());
        assertTrue(source.exchange.responseComplete);
    }

    @Test
    public void closeSkipsRemainingChunksOrCancels() {
        ChunkedSource whole = source("3\r\nabc\r\n0\r\n\r\n");
        // Closing a body that is fully available drains it without canceling the call.
        whole.close();
        assertFalse(call.isCanceled());
        assertTrue(whole.exchange.responseComplete);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> whole.read(1, new Buffer()));
        assertEquals("closed", e.getMessage());

        ChunkedSource cut = source("3\r\na");
        // Closing with a chunk that cannot be drained cancels the call; the second close at the
        // end must not throw.
        cut.close();
        assertTrue(call.isCanceled());
        cut.close();
    }
}

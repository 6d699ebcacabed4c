package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Source;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * Reads the source to its end, allowing at most the given milliseconds; true when the end was
     * reached in time.
     */
    public static boolean skipAll(Source source, int millis) throws IOException {
        return okhttp3.internal.Util.skipAll(source, millis, TimeUnit.MILLISECONDS);
    }
}

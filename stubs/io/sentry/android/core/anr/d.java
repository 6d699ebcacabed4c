// Stand-in for the Sentry SDK's ANR profile manager (shrunk "d"): close() records that it was called. It declares
// IOException like the real one; a test can subclass it to make close fail.
package io.sentry.android.core.anr;

import java.io.IOException;

public class d {
    public boolean closed;

    public void close() throws IOException {
        closed = true;
    }
}

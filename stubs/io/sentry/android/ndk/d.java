// Stand-in for the Sentry SDK's NDK scope observer (shrunk "d"): only its options a, set by a test.
package io.sentry.android.ndk;

import io.sentry.SentryOptions;

public class d {
    public SentryOptions a;
}

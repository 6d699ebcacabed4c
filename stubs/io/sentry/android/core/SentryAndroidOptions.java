// Stand-in for the Sentry SDK's SentryAndroidOptions: the Android options, here adding nothing to SentryOptions.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public class SentryAndroidOptions extends SentryOptions {
}

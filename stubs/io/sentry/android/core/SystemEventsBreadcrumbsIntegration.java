// Stand-in for the Sentry SDK's SystemEventsBreadcrumbsIntegration: only its options c and J(options), which records
// the options it is given.
package io.sentry.android.core;

public class SystemEventsBreadcrumbsIntegration {
    public SentryAndroidOptions c;
    public SentryAndroidOptions JCalledWith;

    public void J(SentryAndroidOptions options) {
        JCalledWith = options;
    }
}

// Stand-in for the Sentry SDK's rate limit observer (shrunk "m"). A test supplies it (a lambda).
package io.sentry.transport;

public interface m {
    void onRateLimitChanged(RateLimiter rateLimiter);
}

// Stand-in for the Sentry SDK's shrunk capture strategy "e": a concrete strategy adding nothing to c.
package io.sentry.android.replay.capture;

public class e extends c {
}

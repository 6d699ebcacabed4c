// Stand-in for the Sentry SDK's scopes (shrunk "h2"): the app's task only reads its options, which IScopes holds.
package io.sentry;

public class h2 extends IScopes {
}

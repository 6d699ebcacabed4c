// Stand-in for the Sentry SDK's shrunk session tracker "i1": only its scopes e and the flag f that says whether the
// session is ended.
package io.sentry.android.core;

import io.sentry.IScopes;

public class i1 {
    public IScopes e;
    public boolean f;
}

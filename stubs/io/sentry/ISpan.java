// Stand-in for the Sentry SDK's ISpan: the app's tasks only pass spans along, so it has no members.
package io.sentry;

public interface ISpan {
}

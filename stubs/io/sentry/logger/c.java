// Stand-in for the Sentry SDK's shrunk shutdown task "c": only its options b and its target e (a c3), both set by a
// test and typed Object as the app's task casts them.
package io.sentry.logger;

public class c {
    public Object b;
    public Object e;
}

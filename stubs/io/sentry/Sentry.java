// Stand-in for the Sentry SDK's Sentry entry point: only f(directory), the background clean-up of an old traces
// directory. Chosen behaviour: every entry inside the directory is deleted (recursively); the directory itself stays.
package io.sentry;

import java.io.File;

public final class Sentry {
    private Sentry() {
    }

    public static void f(File directory) {
        File[] entries = directory.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            io.sentry.util.a.g(entry);
        }
    }
}

// Stand-in for the Sentry SDK's shrunk util class "a": a(name) records an integration name (the SDK adds it to its
// version info), g(file) deletes a file or directory recursively.
package io.sentry.util;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a {
    public static final List<String> integrationNames = new CopyOnWriteArrayList<>();

    private a() {
    }

    public static void a(String name) {
        integrationNames.add(name);
    }

    public static boolean g(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // A symbolic link is deleted itself; the directory it points to is left alone.
        if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    g(child);
                }
            }
        }
        return file.delete();
    }
}

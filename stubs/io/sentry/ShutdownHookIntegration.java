// Stand-in for the Sentry SDK's ShutdownHookIntegration: only the members the app's tasks touch. runtime stands
// for the Runtime the hook is added to; it records the hook and does not register a real JVM hook. thread is the hook
// thread, set by a test.
package io.sentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShutdownHookIntegration {
    public static class RuntimeHolder {
        public final List<Thread> hooks = new CopyOnWriteArrayList<>();

        public void addShutdownHook(Thread hook) {
            hooks.add(hook);
        }
    }

    public final RuntimeHolder runtime = new RuntimeHolder();
    public Thread thread;
}

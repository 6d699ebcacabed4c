/*
 * Pairs installing a coroutine's thread context element on the current thread with restoring it
 * afterwards, using a marker object to mean nothing was installed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Installs a coroutine's thread context element on the current thread and restores what it
 * replaced.
 */
public final class ThreadContextUtils {
    public static final Object NO_THREAD_ELEMENTS = new Object();

    /**
     * Only a single ThreadContextElement passed directly is installed; a count or any other value
     * returns the marker.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        if (countOrElement instanceof ThreadContextElement) {
            return ((ThreadContextElement) countOrElement).updateThreadContext(context);
        }
        return NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        // The marker means updateThreadContext installed nothing, so there is nothing to undo.
        if (oldState == NO_THREAD_ELEMENTS) {
            return;
        }
        // Restoring folds over the whole context and passes the same old state to every
        // ThreadContextElement in it.
        context.fold(null, (unused, element) -> {
            if (element instanceof ThreadContextElement) {
                ((ThreadContextElement) element).restoreThreadContext(context, oldState);
            }
            return null;
        });
    }
}

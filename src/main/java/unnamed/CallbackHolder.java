/*
 * Abstract holder of one listener reference; subclasses decide how ChangeListeners attach and
 * detach.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CallbackHolder {
    public AtomicReference listenerRef;

    public abstract void attach(ChangeListener listener);

    public abstract void detach(ChangeListener listener);
}

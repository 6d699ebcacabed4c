package unnamed;

import okio.AsyncTimeout;

/**
 * A deadline watched on okio's watchdog thread; onTimeout runs when it passes.
 */
public abstract class CallTimeout extends AsyncTimeout {
    @Override
    protected final void timedOut() {
        onTimeout();
    }

    public abstract void onTimeout();
}

/*
 * Cancels the stored call request when its timeout fires.
 */
package unnamed;

public final class CancelTaskCallback extends CallTimeout {

    public final CallRequest call;

    public CancelTaskCallback(CallRequest call) {
        this.call = call;
    }

    @Override
    public final void onTimeout() {
        this.call.cancel();
    }
}

package unnamed;

/**
 * Hands an update check's outcome to the app's callback on the main thread.
 */
public final class UpdateResultHandler implements UpdateCallback {
    public final UpdateCallback callback;

    public UpdateResultHandler(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUpdateFound(NewVerDec newVersion) {
        MainThreadRunner.post(() -> callback.onUpdateFound(newVersion));
    }

    @Override
    public void onUpdateResult(UpdateVersionInfo result) {
        MainThreadRunner.post(new TaskRunnable(5, this, result));
    }

    public void onResult(UpdateVersionInfo result) {
        callback.onUpdateResult(result);
    }
}

/*
 * Two outcomes of an update check; UpdateResultHandler reposts both to the main thread.
 */
package unnamed;

public interface UpdateCallback {
    void onUpdateFound(NewVerDec newVersion);

    void onUpdateResult(UpdateVersionInfo result);
}

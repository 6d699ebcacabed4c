/*
 * When run, shows an alert dialog with the version name as its title and the description as its
 * message. OK passes the stored update URL to the launcher, which starts a view intent for it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.dbyter.app_update.AppVersionInfo;

/**
 * Shows the online check's update dialog; its update button opens the update URL.
 */
public final class UpdateDialogRunnable implements Runnable {
    public final UpdateLauncher launcher;
    public final String updateUrl;
    public final Activity activity;
    public final AppVersionInfo versionInfo;

    public UpdateDialogRunnable(UpdateLauncher launcher, String updateUrl, Activity activity, AppVersionInfo versionInfo, int kind) {
        this.launcher = launcher;
        this.updateUrl = updateUrl;
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void run() {
        // Cancel has no listener, so it only dismisses the dialog; the OK lambda uses the
        // updateUrl captured at construction.
        new AlertDialog.Builder(activity)
                .setTitle(versionInfo.getVersionName())
                .setMessage(versionInfo.getDescription())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> launcher.open(updateUrl))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page where the update is found.
 */
public final class UpdateLauncher {
    public final Activity activity;

    public UpdateLauncher(Activity activity) {
        this.activity = activity;
    }

    public void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

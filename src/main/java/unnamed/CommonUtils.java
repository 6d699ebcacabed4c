package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CommonUtils {
    /**
     * True when the app market can show an app's detail page.
     */
    public static boolean isAppMarketAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details")).setPackage("com.hihonor.appmarket");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

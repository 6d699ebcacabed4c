package unnamed;

import android.content.Context;

import com.dbyter.feynman.R;

public final class ServerConfig {
    /**
     * The app market server: the system property "appmarket.baseUrl" when set, else the app's
     * setting.
     */
    public static String getBaseUrl(Context context) {
        return System.getProperty("appmarket.baseUrl", context.getString(R.string.app_market_base_url));
    }
}

package unnamed;

import android.content.Context;

/**
 * The country that the device is set to.
 */
public final class CountryUtils {
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}

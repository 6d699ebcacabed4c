package unnamed;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The marker of a lazy value not computed yet, and the cookie jar that keeps no cookies.
 */
public class Uninitialized implements CookieJar {
    public static final Uninitialized VALUE = new Uninitialized();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }
}

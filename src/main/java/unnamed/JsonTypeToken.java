/*
 * Pairs a class with the Gson type token built from it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class JsonTypeToken<T> {
    public final Class<T> rawType;
    public final TypeToken<T> token;

    public JsonTypeToken(Class<T> rawType) {
        this.rawType = rawType;
        this.token = TypeToken.get(rawType);
    }
}

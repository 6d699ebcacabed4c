package unnamed;

import com.google.gson.Gson;

/**
 * Maps JSON to objects with Gson.
 */
public final class JsonMapper {
    public final Gson gson = new Gson();

    public JsonTypeAdapter getAdapter(JsonTypeToken typeToken) {
        return new JsonTypeAdapter(gson.getAdapter(typeToken.token));
    }
}

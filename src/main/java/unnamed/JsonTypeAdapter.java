/*
 * Reads through a Gson adapter after pushing the wrapper's strictness onto its JsonReader, so that
 * strictness applies to every read.
 */
package unnamed;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class JsonTypeAdapter {
    public final TypeAdapter adapter;

    public JsonTypeAdapter(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    public Object read(JsonStreamReader in) throws IOException {
        in.applyStrictness();
        return adapter.read(in.reader);
    }

    @Override
    public String toString() {
        return adapter.toString();
    }
}

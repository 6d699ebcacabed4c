package unnamed;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens with Gson. strictness is 1 lenient, 2 legacy strict, 3 strict.
 */
public final class JsonStreamReader {
    public final JsonReader reader;
    public int strictness = 2;

    public JsonStreamReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    final void applyStrictness() {
        reader.setStrictness(Strictness.values()[strictness - 1]);
    }

    /**
     * The next token: 1 begin array, 2 end array, 3 begin object, 4 end object, 5 name, 6 string,
     * 7 number, 8 boolean, 9 null, 10 end of document.
     */
    public int peek() throws IOException {
        applyStrictness();
        return reader.peek().ordinal() + 1;
    }
}

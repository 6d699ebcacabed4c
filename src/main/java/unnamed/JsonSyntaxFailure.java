package unnamed;

import com.google.gson.JsonParseException;

public final class JsonSyntaxFailure extends JsonParseException {
    public JsonSyntaxFailure(String message) {
        super(message);
    }

    public JsonSyntaxFailure(Throwable cause) {
        super(cause);
    }
}

package unnamed;

import com.google.gson.JsonParseException;

public final class JsonIoFailure extends JsonParseException {
    public JsonIoFailure(Throwable cause) {
        super(cause);
    }
}

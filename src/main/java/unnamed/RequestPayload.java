package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request body of text in the given media type.
 */
public final class RequestPayload {
    public final RequestBody body;

    public RequestPayload(RequestBody body) {
        this.body = body;
    }

    public static RequestPayload create(String content, MimeType type) {
        return new RequestPayload(RequestBody.create(content, type == null ? null : MediaType.parse(type.mediaType)));
    }
}

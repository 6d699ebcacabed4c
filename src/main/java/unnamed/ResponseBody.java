package unnamed;

import java.io.IOException;

/**
 * The body of a response.
 */
public abstract class ResponseBody {
    /**
     * The whole body as text; reading it closes the response.
     */
    public abstract String readString() throws IOException;
}

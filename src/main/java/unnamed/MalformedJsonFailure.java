package unnamed;

import java.io.IOException;

public final class MalformedJsonFailure extends IOException {
    public MalformedJsonFailure(String message) {
        super(message);
    }
}

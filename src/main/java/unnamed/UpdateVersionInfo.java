package unnamed;

/**
 * The outcome of an update check that found no new version: a code and its message.
 */
public final class UpdateVersionInfo {
    public final int code;
    public final String message;

    public UpdateVersionInfo(int code) {
        this(code, null);
    }

    public UpdateVersionInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

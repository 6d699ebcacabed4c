package unnamed;

/**
 * The new version handed to the app: its name, notes, download size, hash and whether it is forced.
 */
public final class NewVerDec {
    public final int status;
    public final String message;
    public final String versionName;
    public final String description;
    public final long size;
    public final String hash;
    public final boolean forceUpdate;

    public NewVerDec(int status, String message, String versionName, String description, long size, String hash,
                     boolean forceUpdate, Object reserved1, Object reserved2, Object reserved3, int flags) {
        this.status = status;
        this.message = message;
        this.versionName = versionName;
        this.description = description;
        this.size = size;
        this.hash = hash;
        this.forceUpdate = forceUpdate;
    }
}

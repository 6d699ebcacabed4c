package unnamed;

/**
 * A differential package of an update.
 */
public final class DiffApkInfo {
    public long patchSize;
}

/*
 * Holds major, minor and patch numbers and a suffix string; it only stores them and neither parses
 * nor compares versions.
 */
package unnamed;

/**
 * A version such as 1.2.3-beta.
 */
public final class Version {
    public final String suffix;
    public final int major;
    public final int minor;
    public final int patch;

    public Version(String suffix, int major, int minor, int patch) {
        this.suffix = suffix;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}

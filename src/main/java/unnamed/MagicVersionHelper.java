package unnamed;

/**
 * The version of the vendor's system layer, "" on other systems.
 */
public final class MagicVersionHelper {
    public static String getMagicVersion() {
        return SystemPropertyUtils.get("ro.build.version.magic");
    }
}

package unnamed;

public final class TraceUtils {
    /**
     * A trace section name within the platform's limit of 127 characters.
     */
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}

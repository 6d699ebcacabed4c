package unnamed;

public final class MapUtils {
    /**
     * A hash map capacity that holds the expected number of entries without rehashing.
     */
    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}

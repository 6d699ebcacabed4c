package unnamed;

/**
 * Marks a mutable view of a map's values.
 */
public interface ValuesCollection {
}

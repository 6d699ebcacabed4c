package unnamed;

/**
 * Marks a collection or iterator that refuses changes.
 */
public interface ReadOnlyMarker {
}

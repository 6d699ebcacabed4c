package unnamed;

/**
 * An element kept in a {@link GrowableAtomicArray}.
 */
public interface StoredElement {
}

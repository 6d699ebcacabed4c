package unnamed;

/**
 * Holds a fixed index.
 */
public abstract class IndexedBase {
    public final int index;

    public IndexedBase(int index) {
        this.index = index;
    }
}

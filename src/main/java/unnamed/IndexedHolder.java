/*
 * Passes the index straight to the IndexedBase constructor.
 */
package unnamed;

public final class IndexedHolder extends IndexedBase {
    public IndexedHolder(int index) {
        super(index);
    }
}

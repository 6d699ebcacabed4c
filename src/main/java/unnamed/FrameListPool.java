package unnamed;

/**
 * A pool of frame entries: the chain of entries in use (pending), the recycler their links are
 * handed back to, and the position of the list being filled.
 */
public final class FrameListPool {
    public Object pending;
    public Object recycler;
    public Object current;
    public int count;
    public int index;
}

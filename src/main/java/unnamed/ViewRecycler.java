package unnamed;

/**
 * The recycler of a RecyclerView, which keeps its detached item views; a layout manager reaches it
 * to act on an item for accessibility.
 */
public final class ViewRecycler {
}

package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView whose item views a {@link RecyclerViewAccessibilityDelegate} describes.
 */
public final class RecyclerHolder {
    public final RecyclerView recyclerView;

    public RecyclerHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

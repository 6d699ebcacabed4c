package unnamed;

/**
 * A platform view shown in the Flutter view, known to Flutter by its id.
 */
public final class ViewData {
    public final int id;

    public ViewData(int id) {
        this.id = id;
    }
}

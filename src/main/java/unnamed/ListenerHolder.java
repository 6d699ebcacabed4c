package unnamed;

/**
 * Holds the API that the instance manager tells Dart of collected instances through.
 */
public final class ListenerHolder {
    public final Object api;

    public ListenerHolder(Object api) {
        this.api = api;
    }
}

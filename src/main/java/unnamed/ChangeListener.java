package unnamed;

/**
 * Told when the lifecycle it watches ends.
 */
public interface ChangeListener {
    void onDestroy();
}

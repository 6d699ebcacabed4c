package unnamed;

/**
 * Told when the user's contrast setting changes.
 */
public interface ContrastChangeCallback {
    void onContrastChanged(float contrast);
}

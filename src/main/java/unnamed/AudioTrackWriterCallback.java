package unnamed;

/**
 * Hears a player's playback events.
 */
public interface AudioTrackWriterCallback {
    void onMarkerReached();

    void onPeriodicNotification();
}

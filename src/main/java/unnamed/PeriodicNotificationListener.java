/*
 * Receives an AudioTrack's marker and periodic position callbacks and forwards each to the
 * listener currently held by the writer.
 */
package unnamed;

import android.media.AudioTrack;

/**
 * Passes the track's marker and periodic position events to the player's listener.
 */
public final class PeriodicNotificationListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final AudioTrackWriter writer;

    public PeriodicNotificationListener(AudioTrackWriter writer) {
        this.writer = writer;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        // The listener is read at the time of each event; when it is null the event is dropped.
        if (writer.listener != null) {
            writer.listener.onMarkerReached();
        }
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (writer.listener != null) {
            writer.listener.onPeriodicNotification();
        }
    }
}

/*
 * Forwards an audio writer's marker and periodic events to Dart by invoking a method of the same
 * name on the plugin's channel.
 */
package unnamed;

import java.util.Collections;

/**
 * Sends one player's events to Dart on the plugin's channel, with the player's id.
 */
public final class PlayerEventCallback implements AudioTrackWriterCallback {
    public final int kind;
    public final AudioPlayerPlugin plugin;
    public final String id;

    public PlayerEventCallback(int kind, AudioPlayerPlugin plugin, String id) {
        this.kind = kind;
        this.plugin = plugin;
        this.id = id;
    }

    @Override
    public void onMarkerReached() {
        // The argument is a one-entry map {"id": id} so Dart can tell players apart; the null
        // result callback means no reply is awaited.
        plugin.channel.invokeMethod("onMarkerReached", Collections.singletonMap("id", id), null);
    }

    @Override
    public void onPeriodicNotification() {
        plugin.channel.invokeMethod("onPeriodicNotification", Collections.singletonMap("id", id), null);
    }
}

/*
 * Forwards each audio focus change from the system to Dart as an "onAudioFocusChanged" call on the
 * manager's channel, with the focus-change code as its argument and no reply callback.
 */
package unnamed;

import android.media.AudioManager;

/**
 * Sends audio focus changes to Dart.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManager manager;

    public AudioFocusListener(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        manager.channel.invokeMethod("onAudioFocusChanged", focusChange, null);
    }
}

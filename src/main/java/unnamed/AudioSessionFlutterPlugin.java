/*
 * On engine attach, creates the AudioFocusManager on the "com.dbyter.feynman/audio_session"
 * channel with the application context. On detach, removes the channel handler and unregisters the
 * manager's audio device callback from the system AudioManager.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Puts the audio session manager on its channel.
 */
public final class AudioSessionFlutterPlugin implements FlutterPlugin {
    public AudioFocusManager manager;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        manager = new AudioFocusManager(new MethodChannel(binding.getBinaryMessenger(), "com.dbyter.feynman/audio_session"),
                binding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        manager.channel.setMethodCallHandler(null);
        ((AudioManager) manager.context.getSystemService(Context.AUDIO_SERVICE)).unregisterAudioDeviceCallback(manager.deviceCallback);
    }
}

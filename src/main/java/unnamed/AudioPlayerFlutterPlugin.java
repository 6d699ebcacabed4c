/*
 * When it is attached to the engine, creates an AudioPlayerPlugin on the
 * "com.dbyter.feynman/audio_player" channel with the application context, and forwards each of the
 * four activity lifecycle callbacks to it unchanged. The handler exists only after
 * onAttachedToEngine, so the engine must attach this plugin before any activity callback arrives.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

/**
 * Puts the audio player on its channel and passes the activity's lifecycle on to it.
 */
public final class AudioPlayerFlutterPlugin implements FlutterPlugin, ActivityAware {
    public AudioPlayerPlugin handler;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        handler = new AudioPlayerPlugin(new MethodChannel(binding.getBinaryMessenger(), "com.dbyter.feynman/audio_player"),
                binding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Detaching removes only the channel's handler; the handler object stays in the field.
        handler.channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        handler.onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        handler.onDetachedFromActivityForConfigChanges();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        handler.onReattachedToActivityForConfigChanges(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        handler.onDetachedFromActivity();
    }
}

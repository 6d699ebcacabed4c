/*
 * Bridges a Flutter method channel to the Android AudioManager. The constructor installs a handler
 * on the channel and registers a device-change callback. The static onMethodCall dispatches three
 * method names and answers any other name with notImplemented. The focusRequest field links the
 * focus calls: a request the system does not reject is stored, and abandonAudioFocusRequest later
 * hands that same object back to the system.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Map;

public final class AudioFocusManager {
    public final Context context;

    public final MethodChannel channel;

    /**
     * Holds the last request the system did not reject. It is null until requestAudioFocus
     * succeeds, and abandonAudioFocusRequest treats null as nothing to give up.
     */
    public AudioFocusRequest focusRequest;

    /**
     * Keeps a reference to the same callback instance that was registered with AudioManager.
     */
    public AudioDevicesListener deviceCallback;

    public AudioFocusManager(MethodChannel channel, Context context) {
        this.channel = channel;
        this.context = context;
        channel.setMethodCallHandler(new AudioMethodHandler(0, this));
        deviceCallback = new AudioDevicesListener(this);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .registerAudioDeviceCallback(deviceCallback, null);
    }

    /**
     * Static entry point that takes the manager explicitly. It reads the manager's context, and
     * the focus branches also read or write its focusRequest.
     */
    public static final void onMethodCall(AudioFocusManager manager, MethodCall call, MethodChannel.Result result) {
        final Context context = manager.context;
        switch (call.method) {
            case "getDevices":
                // Builds the getDevices type mask from two optional booleans, where a missing or
                // false argument leaves its bit clear. For example, inputs=true with outputs=true
                // gives GET_DEVICES_INPUTS | GET_DEVICES_OUTPUTS, which equals GET_DEVICES_ALL.
                int types = 0;
                Boolean inputs = call.argument("inputs");
                if (inputs != null && inputs) {
                    types |= AudioManager.GET_DEVICES_INPUTS;
                }
                Boolean outputs = call.argument("outputs");
                if (outputs != null && outputs) {
                    types |= AudioManager.GET_DEVICES_OUTPUTS;
                }
                // When neither side is requested, the system is not queried and
                // AudioDeviceEmpty.INSTANCE is sent back.
                if (types == 0) {
                    result.success(AudioDeviceEmpty.INSTANCE);
                } else {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    AudioDeviceInfo[] devices = am.getDevices(types);
                    // Holds one entry per device, in the order getDevices returns them, each
                    // converted by NetworkUtils.describeAudioDevice.
                    ArrayList list = new ArrayList<>(devices.length);
                    for (AudioDeviceInfo device : devices)
                        list.add(NetworkUtils.describeAudioDevice(device));
                    result.success(list);
                }
                break;
            case "requestAudioFocus":
                // AudioFocusRequest exists only from API 26, so older devices get an error instead
                // of a request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    result.error("NATIVE_ERROR",
                            "requestAudioFocus is only supported on Android O and above", null);
                    break;
                }
                Integer focusGain = call.argument("focusGain");
                if (focusGain == null) {
                    Assertions.fail("focusGain is required");
                    break;
                }
                final AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusGain);
                builder.setOnAudioFocusChangeListener(new AudioFocusListener(manager));
                // Each optional flag is applied only when present; otherwise the builder default
                // stays.
                Boolean acceptsDelayedFocusGain = call.argument("acceptsDelayedFocusGain");
                if (acceptsDelayedFocusGain != null) {
                    builder.setAcceptsDelayedFocusGain(acceptsDelayedFocusGain);
                }
                Boolean forceDucking = call.argument("forceDucking");
                // setForceDucking needs API 28, so on older versions this argument is silently
                // ignored.
                if (forceDucking != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setForceDucking(forceDucking);
                }
                Boolean willPauseWhenDucked = call.argument("willPauseWhenDucked");
                if (willPauseWhenDucked != null) {
                    builder.setWillPauseWhenDucked(willPauseWhenDucked);
                }
                // Attribute values arrive as Objects and are cast to Integer, so a non-integer
                // value throws ClassCastException rather than being skipped. allowedCapturePolicy
                // is dropped below API 29.
                Map<String, Object> map = call.argument("attributes");
                if (map != null) {
                    final AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
                    Object allowedCapturePolicy = map.get("allowedCapturePolicy");
                    if (allowedCapturePolicy != null
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        attributesBuilder.setAllowedCapturePolicy(
                                (Integer) allowedCapturePolicy);
                    }
                    Object contentType = map.get("contentType");
                    if (contentType != null) {
                        attributesBuilder.setContentType((Integer) contentType);
                    }
                    Object flags = map.get("flags");
                    if (flags != null) {
                        attributesBuilder.setFlags((Integer) flags);
                    }
                    Object usage = map.get("usage");
                    if (usage != null) {
                        attributesBuilder.setUsage((Integer) usage);
                    }
                    builder.setAudioAttributes(attributesBuilder.build());
                }
                final AudioFocusRequest focusRequest = builder.build();
                final AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int audioFocusResult = audioService.requestAudioFocus(focusRequest);
                // Both GRANTED and DELAYED count as success and are returned as the raw int. Only
                // then is the request stored, so a failed attempt keeps any earlier stored
                // request.
                if (audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    result.error("NATIVE_ERROR", "Failed to request audio focus", null);
                } else {
                    manager.focusRequest = focusRequest;
                    result.success(audioFocusResult);
                }
                break;
            case "abandonAudioFocusRequest":
                // With nothing stored, abandoning is reported as granted without calling the
                // system.
                if (manager.focusRequest == null) {
                    result.success(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    result.error("NATIVE_ERROR",
                            "abandonAudioFocusRequest is only supported on Android O and above", null);
                } else {
                    final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // Passes the stored request object, since the system matches an abandon call
                    // to the request given to requestAudioFocus.
                    int abandonResult = audioManager.abandonAudioFocusRequest(manager.focusRequest);
                    if (abandonResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                        result.error("NATIVE_ERROR", "Failed to abandon audio focus", null);
                    } else {
                        result.success(abandonResult);
                    }
                }
                break;
            default:
                result.notImplemented();
        }
    }
}

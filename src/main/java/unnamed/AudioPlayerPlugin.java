/*
 * Flutter method-channel handler that manages 16-bit PCM players keyed by a string id. "start"
 * builds an AudioFormat, and optional AudioAttributes, from the call arguments. It then creates an
 * AudioTrackWriter tied to the activity lifecycle and stores it in players. "writeData" launches a
 * chunk-write task on the player's scope. "writeDone" may set a notification marker at the total
 * frame count. "stop" launches a stop task and drops the entry. Bad arguments answer
 * INVALID_PARAMETER, and a missing player or a thrown exception answers NATIVE_ERROR.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class AudioPlayerPlugin implements MethodChannel.MethodCallHandler, ActivityLifecycleAware {
    /**
     * Set on attach and reattach, cleared on both kinds of detach. While it is null, start fails:
     * requireNonNull throws inside the try, and the failure returns as NATIVE_ERROR.
     */
    public CallbackHolder lifecycle;
    public final MethodChannel channel;
    /**
     * Maps each id to its AudioTrackWriter. An id is present from a successful start until stop
     * removes it.
     */
    public final LinkedHashMap players;

    public AudioPlayerPlugin(MethodChannel channel, Context context) {
        // Only null-checks the context; the context is not kept.
        context.getClass();
        this.channel = channel;
        this.players = new LinkedHashMap<>();
        // The handler is registered last, after players exists, so an incoming call never sees an
        // unset map.
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        activityPluginBinding.getClass();
        this.lifecycle = activityPluginBinding.getLifecycle().getLifecycle();
    }

    @Override
    public final void onDetachedFromActivity() {
        this.lifecycle = null;
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // A config-change detach also clears the lifecycle. A start arriving before reattach
        // therefore fails until onReattachedToActivityForConfigChanges restores it.
        this.lifecycle = null;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        methodCall.getClass();
        String method = methodCall.method;
        int hashCode = method.hashCode();
        LinkedHashMap players = this.players;
        // Each hash case is confirmed with equals. Unknown names, or hash collisions, fall through
        // to result.notImplemented().
        switch (hashCode) {
            case -1406815191:
                if (!method.equals("writeData")) {
                    break;
                } else {
                    String id = methodCall.argument("id");
                    if (id == null) {
                        result.error("INVALID_PARAMETER", "Missing id", null);
                    } else {
                        byte[] data = methodCall.argument("data");
                        if (data == null) {
                            result.error("INVALID_PARAMETER", "Missing data", null);
                        } else {
                            AudioTrackWriter audioTrackWriter = (AudioTrackWriter) players.get(id);
                            if (audioTrackWriter == null) {
                                String message = StringUtils.concat("Player<", id, "> not found");
                                result.error("NATIVE_ERROR", message, null);
                            } else {
                                try {
                                    // The counter grows by the chunk's byte length before the task
                                    // is launched. writeDone later divides this byte total by
                                    // frameSize.
                                    audioTrackWriter.pendingFrames += data.length;
                                    // Success is reported as soon as the task has been launched on
                                    // the player's scope.
                                    PackageUtils.launch(SharedHelpers.scopeOf(audioTrackWriter.scope), null, new WriteChunkTask(audioTrackWriter, data, null), 3);
                                    result.success(null);
                                } catch (Exception e) {
                                    String message = e.getMessage();
                                    result.error("NATIVE_ERROR", message, null);
                                }
                            }
                        }
                    }
                }
                return;
            case -1406801919:
                if (!method.equals("writeDone")) {
                    break;
                } else {
                    String id = methodCall.argument("id");
                    if (id == null) {
                        result.error("INVALID_PARAMETER", "Missing id", null);
                    } else {
                        AudioTrackWriter audioTrackWriter = (AudioTrackWriter) players.get(id);
                        if (audioTrackWriter == null) {
                            String message = StringUtils.concat("Player<", id, "> not found");
                            result.error("NATIVE_ERROR", message, null);
                        } else {
                            try {
                                // Integer division turns bytes into whole frames. For example,
                                // 10000 bytes with frameSize 2 gives 5000 frames; with
                                // bufferFrames 2048, 5000 % 2048 = 904, so the marker goes at
                                // 5000. An exact multiple, such as 4096 frames, sets no marker.
                                int frames = audioTrackWriter.pendingFrames / audioTrackWriter.frameSize;
                                if (frames % audioTrackWriter.bufferFrames != 0) {
                                    audioTrackWriter.track.setNotificationMarkerPosition(frames);
                                }
                                result.success(null);
                            } catch (Exception e) {
                                String message = e.getMessage();
                                result.error("NATIVE_ERROR", message, null);
                            }
                        }
                    }
                }
                return;
            case 3540994:
                if (!method.equals("stop")) {
                    break;
                } else {
                    String id = methodCall.argument("id");
                    if (id == null) {
                        result.error("INVALID_PARAMETER", "Missing id", null);
                    } else {
                        AudioTrackWriter audioTrackWriter = (AudioTrackWriter) players.get(id);
                        if (audioTrackWriter == null) {
                            String message = StringUtils.concat("Player<", id, "> not found");
                            result.error("NATIVE_ERROR", message, null);
                        } else {
                            try {
                                // The entry is removed right after the stop task is launched, so
                                // the same id can be started again.
                                PackageUtils.launch(SharedHelpers.scopeOf(audioTrackWriter.scope), null, new StopPlayerTask(audioTrackWriter, null), 3);
                                players.remove(id);
                                result.success(null);
                            } catch (Exception e) {
                                String message = e.getMessage();
                                result.error("NATIVE_ERROR", message, null);
                            }
                        }
                    }
                }
                return;
            case 109757538:
                if (!method.equals("start")) {
                    break;
                } else {
                    String id = methodCall.argument("id");
                    if (id == null) {
                        result.error("INVALID_PARAMETER", "Missing id", null);
                    } else {
                        Integer sampleFormatArg = methodCall.argument("sampleFormat");
                        // A missing format defaults to 1, and 1 is the only value accepted.
                        int sampleFormat = sampleFormatArg != null ? sampleFormatArg.intValue() : 1;
                        if (sampleFormat != 1) {
                            result.error("INVALID_PARAMETER", "Invalid audio format", null);
                        } else {
                            Integer sampleRateArg = methodCall.argument("sampleRate");
                            // Missing arguments fall back to 16000 Hz and mono layout.
                            int sampleRate = sampleRateArg != null ? sampleRateArg.intValue() : 16000;
                            Integer channelLayoutArg = methodCall.argument("channelLayout");
                            int channelLayout = channelLayoutArg != null ? channelLayoutArg.intValue() : 1;
                            // Mono maps to CHANNEL_OUT_MONO (4), stereo to CHANNEL_OUT_STEREO (12)
                            int channelMask = channelLayout != 1 ? channelLayout != 2 ? -1 : 12 : 4;
                            // Any layout other than 1 or 2 maps to -1 and is rejected here, before
                            // any format is built.
                            if (channelMask == -1) {
                                result.error("INVALID_PARAMETER", "Invalid channel layout", null);
                            } else {
                                // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT.
                                AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(2).setSampleRate(sampleRate).setChannelMask(channelMask).build();
                                // Each key in the map is optional, and each present value is cast
                                // to Integer. Without the map, attributes stays null when handed
                                // to the writer.
                                Map map = methodCall.argument("androidAudioAttributes");
                                AudioAttributes attributes = null;
                                if (map != null) {
                                    AudioAttributes.Builder builder = new AudioAttributes.Builder();
                                    Object contentType = map.get("contentType");
                                    if (contentType != null) {
                                        builder.setContentType(((Integer) contentType).intValue());
                                    }
                                    Object flags = map.get("flags");
                                    if (flags != null) {
                                        builder.setFlags(((Integer) flags).intValue());
                                    }
                                    Object usage = map.get("usage");
                                    if (usage != null) {
                                        builder.setUsage(((Integer) usage).intValue());
                                    }
                                    attributes = builder.build();
                                }
                                Integer bufferSizeArg = methodCall.argument("bufferSize");
                                // Defaults to 4096 when the caller gives no size.
                                int bufferSize = bufferSizeArg != null ? bufferSizeArg.intValue() : 4096;
                                try {
                                    // The player is registered only after construction succeeds. A
                                    // start with an id already in the map replaces that entry and
                                    // stops the player it held.
                                    AudioTrackWriter audioTrackWriter = new AudioTrackWriter(Objects.requireNonNull(audioFormat), bufferSize, attributes, Objects.requireNonNull(this.lifecycle));
                                    // The listener is given this plugin and the id, so player
                                    // events can be tied back to this entry.
                                    audioTrackWriter.listener = new PlayerEventCallback(0, this, id);
                                    AudioTrackWriter replaced = (AudioTrackWriter) players.put(id, audioTrackWriter);
                                    if (replaced != null) {
                                        PackageUtils.launch(SharedHelpers.scopeOf(replaced.scope), null, new StopPlayerTask(replaced, null), 3);
                                    }
                                    audioTrackWriter.startPlayback();
                                    result.success(null);
                                } catch (Exception e) {
                                    String message = e.getMessage();
                                    result.error("NATIVE_ERROR", message, null);
                                }
                            }
                        }
                    }
                }
                return;
        }
        // Reached by every case whose equals check failed and by any hash not listed.
        result.notImplemented();
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        activityPluginBinding.getClass();
        // Restores the lifecycle so later starts can construct players again.
        this.lifecycle = activityPluginBinding.getLifecycle().getLifecycle();
    }
}

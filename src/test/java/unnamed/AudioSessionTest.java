/*
 * Drives the audio-session method channel of a Robolectric-built MainActivity the way Dart would.
 * Most tests send a method call through DartSide.call on the engine's DartExecutor, then check the
 * reply against the shadow AudioManager and the plugin's AudioFocusManager. A successful reply
 * arrives as a one-element list, and an error arrives as a list of code, message and details.
 * Messages the native side pushes toward Dart are read back from the executor's sentToDart record.
 * Devices are built by the device helper and placed in the shadow before getDevices is called.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioPort;
import android.media.AudioManager;

import com.dbyter.feynman.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioSessionTest {
    /**
     * DartSide.events puts the channel name in front of each sent message, so the event strings
     * asserted below begin with it.
     */
    private static final String CHANNEL = "com.dbyter.feynman/audio_session";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DartExecutor dart = activity.engine.getDartExecutor();
    private final ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
    /**
     * The cast takes the engine's plugin at index 1 as the audio-session plugin and throws if a
     * different type sits there; its manager keeps the focus request that tests compare with the
     * shadow's.
     */
    private final AudioFocusManager manager = ((AudioSessionFlutterPlugin) activity.engine.getPlugins().plugins.get(1)).manager;

    private Object call(String method, Object arguments) {
        // The outgoing record is cleared first, so events read afterwards come only from this call
        // and the steps after it.
        dart.sentToDart.clear();
        // DartSide.call returns the string "no reply" when the handler never answers, so a silent
        // handler shows up as that value rather than as null.
        return DartSide.call(dart, CHANNEL, method, arguments);
    }

    /**
     * Builds a device whose port reports one 48000 Hz rate, a stereo output mask, no index masks
     * and 16-bit PCM; these are written by reflection into the AudioPort fields so getDevices has
     * values to report.
     */
    private static AudioDeviceInfo device(int type) {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(AudioPort.class, port, "mSamplingRates", new int[]{48000});
        // This stereo mask is what the tests later read back as a channel count of 2.
        ReflectionHelpers.setField(AudioPort.class, port, "mChannelMasks", new int[]{AudioFormat.CHANNEL_OUT_STEREO});
        ReflectionHelpers.setField(AudioPort.class, port, "mChannelIndexMasks", new int[0]);
        ReflectionHelpers.setField(AudioPort.class, port, "mFormats", new int[]{AudioFormat.ENCODING_PCM_16BIT});
        return device;
    }

    @Test
    public void devicesByDirection() {
        audio.setInputDevices(Collections.singletonList(device(AudioDeviceInfo.TYPE_BUILTIN_MIC)));
        audio.setOutputDevices(Collections.singletonList(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)));
        // getDevices wraps its answer in a one-element list whose only entry is the device list;
        // with only inputs requested, the first device is the built-in mic.
        Map input = (Map) ((List) ((List) call("getDevices", Map.of("inputs", true))).get(0)).get(0);
        assertEquals(Arrays.asList(48000), input.get("sampleRates"));
        assertEquals(Arrays.asList(2), input.get("channelCounts"));
        // With both flags set, the mic and the speaker are both listed.
        assertEquals(2, ((List) ((List) call("getDevices", Map.of("inputs", true, "outputs", true))).get(0)).size());
        // With neither flag, the reply is still wrapped, but around an empty device list.
        assertEquals(Collections.singletonList(Collections.emptyList()), call("getDevices", Map.of()));
    }

    @Test
    public void focusRequestedAbandonedAndChanged() {
        // Abandoning before any request still replies GRANTED, and the shadow records no abandoned
        // request.
        assertEquals(Collections.singletonList(AudioManager.AUDIOFOCUS_REQUEST_GRANTED), call("abandonAudioFocusRequest", null));
        assertNull(audio.getLastAbandonedAudioFocusRequest());
        Object granted = call("requestAudioFocus", Map.of("focusGain", AudioManager.AUDIOFOCUS_GAIN, "willPauseWhenDucked", true,
                "attributes", Map.of("usage", 1, "contentType", 2)));
        assertEquals(Collections.singletonList(AudioManager.AUDIOFOCUS_REQUEST_GRANTED), granted);
        // The manager keeps the very request object it passed to the AudioManager, not a copy.
        assertSame(manager.focusRequest, audio.getLastAudioFocusRequest().audioFocusRequest);
        assertEquals(1, manager.focusRequest.getAudioAttributes().getUsage());
        assertTrue(manager.focusRequest.willPauseWhenDucked());

        // The shadow fails the next request, so the reply becomes the NATIVE_ERROR triple.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertEquals(Arrays.asList("NATIVE_ERROR", "Failed to request audio focus", null),
                call("requestAudioFocus", Map.of("focusGain", AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)));
        // After the failed transient request, the stored request is still the earlier
        // AUDIOFOCUS_GAIN one, so a failure does not replace it.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, manager.focusRequest.getFocusGain());
        // A request without focusGain returns an error whose message, at index 1, names the
        // missing argument.
        assertEquals("focusGain is required", ((List) call("requestAudioFocus", Map.of())).get(1));

        call("abandonAudioFocusRequest", null);
        assertSame(manager.focusRequest, audio.getLastAbandonedAudioFocusRequest());
        // Calling the stored listener directly sends onAudioFocusChanged to Dart with the raw
        // change value; AUDIOFOCUS_LOSS is -1.
        manager.focusRequest.getOnAudioFocusChangeListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(Collections.singletonList(CHANNEL + " onAudioFocusChanged -1"), DartSide.events(dart));
        // setMode replies with null.
        assertNull(call("setMode", null));
    }

    @Test
    public void deviceChangesReachDart() {
        AudioDeviceInfo headset = device(AudioDeviceInfo.TYPE_WIRED_HEADSET);
        dart.sentToDart.clear();
        // The second argument asks the shadow to notify registered device callbacks, once for the
        // add and once for the remove.
        audio.addOutputDevice(headset, true);
        audio.removeOutputDevice(headset, true);
        // Device callbacks arrive through the main looper, so nothing reaches Dart until it is
        // idled.
        shadowOf(activity.getMainLooper()).idle();
        List<String> events = DartSide.events(dart);
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith(CHANNEL + " onAudioDevicesAdded [{id="));
        // 3 is the value of AudioDeviceInfo.TYPE_WIRED_HEADSET, so the removed entry is the
        // headset added above.
        assertTrue(events.get(1).contains("onAudioDevicesRemoved [{id=") && events.get(1).contains("type=3,"));
    }
}

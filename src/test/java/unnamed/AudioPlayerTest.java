/*
 * Tests the audio_player method channel through a real MainActivity, reading the plugin's players
 * map to inspect each AudioTrackWriter and its track. MarkerShadow replaces AudioTrack's native
 * marker call, so the position that writeDone sets can be read back. Successful replies are
 * one-element lists, and errors are [code, message, null] as built by error().
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.os.Looper;

import com.dbyter.feynman.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioPlayerTest.MarkerShadow.class)
public class AudioPlayerTest {
    @Implements(AudioTrack.class)
    public static class MarkerShadow extends ShadowAudioTrack {
        /**
         * -1 means no marker was set on this track.
         */
        int marker = -1;

        @Implementation
        protected int native_set_marker_pos(int position) {
            marker = position;
            return 0;
        }
    }

    private static final String CHANNEL = "com.dbyter.feynman/audio_player";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DartExecutor dart = activity.engine.getDartExecutor();
    /**
     * The audio plugin is the first registered plugin; its handler owns the players map.
     */
    private final AudioPlayerPlugin plugin = ((AudioPlayerFlutterPlugin) activity.engine.getPlugins().plugins.get(0)).handler;

    /**
     * DartSide.call returns the reply directly, and the idle runs any work the handler posted to
     * the main looper.
     */
    private Object call(String method, Object arguments) {
        Object reply = DartSide.call(dart, CHANNEL, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private static Object error(String code, String message) {
        return Arrays.asList(code, message, null);
    }

    @Test
    public void startWithDefaultsOrStereo() {
        // With only an id, the track is 16000 Hz mono with 2048 buffer frames and is already
        // playing.
        assertEquals(Collections.singletonList(null), call("start", Map.of("id", "a")));
        AudioTrackWriter mono = (AudioTrackWriter) plugin.players.get("a");
        assertEquals(16000, mono.track.getSampleRate());
        assertEquals(1, mono.track.getChannelCount());
        assertEquals(2048, mono.bufferFrames);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, mono.track.getPlayState());
        call("start", Map.of("id", "b", "channelLayout", 2, "sampleRate", 44100, "bufferSize", 1000));
        AudioTrackWriter stereo = (AudioTrackWriter) plugin.players.get("b");
        assertEquals(2, stereo.track.getChannelCount());
        // A bufferSize of 1000 gives 250 frames on this stereo track, 4 bytes per frame.
        assertEquals(250, stereo.bufferFrames);
    }

    @Test
    public void startRefusesBadArgumentsAndNoActivity() {
        // Each bad argument is refused before any player is created, one error per case.
        assertEquals(error("INVALID_PARAMETER", "Invalid audio format"), call("start", Map.of("id", "a", "sampleFormat", 2)));
        assertEquals(error("INVALID_PARAMETER", "Invalid channel layout"), call("start", Map.of("id", "a", "channelLayout", 3)));
        assertEquals(error("INVALID_PARAMETER", "Missing id"), call("start", Map.of()));
        activity.engine.getPlugins().detachFromActivity();
        // Once the plugin is detached from the activity, start fails with NATIVE_ERROR and no
        // player is left behind.
        assertEquals("NATIVE_ERROR", ((java.util.List) call("start", Map.of("id", "a"))).get(0));
        assertTrue(plugin.players.isEmpty());
    }

    @Test
    public void writtenBytesReachTheTrackInOrder() throws Exception {
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // The listener copies every byte written to any shadowed track, in order.
        ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> played.write(bytes, 0, bytes.length));
        call("start", Map.of("id", "a"));
        assertEquals(Collections.singletonList(null), call("writeData", Map.of("id", "a", "data", new byte[]{1, 2, 3})));
        call("writeData", Map.of("id", "a", "data", new byte[]{4, 5}));
        // Writes reach the track off the test thread, so the loop polls up to 250 × 20 ms = 5 s
        // until all 5 bytes arrive.
        for (int i = 0; i < 250 && played.size() < 5; i++) Thread.sleep(20);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, played.toByteArray());
        // pendingFrames reads 5 after two writes totalling 5 bytes.
        assertEquals(5, ((AudioTrackWriter) plugin.players.get("a")).pendingFrames);
        assertEquals(error("INVALID_PARAMETER", "Missing id"), call("writeData", Map.of("data", new byte[1])));
        assertEquals(error("INVALID_PARAMETER", "Missing data"), call("writeData", Map.of("id", "a")));
        assertEquals(error("NATIVE_ERROR", "Player<x> not found"), call("writeData", Map.of("id", "x", "data", new byte[1])));
    }

    @Test
    public void writeDoneMarksTheEndAndEventsReachDart() {
        call("start", Map.of("id", "a"));
        call("writeData", Map.of("id", "a", "data", new byte[10000]));
        assertEquals(Collections.singletonList(null), call("writeDone", Map.of("id", "a")));
        AudioTrack track = ((AudioTrackWriter) plugin.players.get("a")).track;
        // 10000 written bytes give a marker of 5000, half the byte count on this mono track.
        assertEquals(5000, ((MarkerShadow) Shadow.extract(track)).marker);
        call("start", Map.of("id", "b"));
        call("writeData", Map.of("id", "b", "data", new byte[8192]));
        call("writeDone", Map.of("id", "b"));
        // After 8192 bytes on player b, writeDone sets no marker and it stays at -1.
        assertEquals(-1, ((MarkerShadow) Shadow.extract(((AudioTrackWriter) plugin.players.get("b")).track)).marker);
        assertEquals(error("NATIVE_ERROR", "Player<x> not found"), call("writeDone", Map.of("id", "x")));

        for (int event : new int[]{3, 4}) {
            // Posts two native events for track a, as AudioTrack's native side would; the
            // assertion below expects them to reach Dart as onMarkerReached and then
            // onPeriodicNotification.
            ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
                    ClassParameter.from(Object.class, new WeakReference<>(track)), ClassParameter.from(int.class, event),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
        }
        // Earlier messages are cleared so that only the events delivered by this idle are
        // compared.
        dart.sentToDart.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(CHANNEL + " onMarkerReached {id=a}", CHANNEL + " onPeriodicNotification {id=a}"), DartSide.events(dart));
    }

    @Test
    public void stopReleasesTheTrackAndForgetsThePlayer() {
        call("start", Map.of("id", "a"));
        AudioTrack track = ((AudioTrackWriter) plugin.players.get("a")).track;
        assertEquals(Collections.singletonList(null), call("stop", Map.of("id", "a")));
        // stop releases the track, leaving it uninitialized, and removes the player from the map.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertTrue(plugin.players.isEmpty());
        assertEquals(error("NATIVE_ERROR", "Player<a> not found"), call("stop", Map.of("id", "a")));
        // pause on the forgotten id gets a bare null reply rather than a list.
        assertNull(call("pause", Map.of("id", "a")));
    }
}

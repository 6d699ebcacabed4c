/*
 * Runs as a single Robolectric test that builds MainActivity and then sends its calls in order. It
 * sends three audio session calls, a full player lifecycle for id p1, and an online update check
 * against a local MockWebServer. Afterwards it prints every message the host sent to Dart. It has
 * no assertions, so it fails only when an exception is thrown.
 */
package com.dbyter.feynman;

import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches MainActivity under Robolectric and, doing the Dart side's part and
 * no more, sends calls on each channel and prints the replies and the calls that came back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private MainActivity activity;

    /**
     * The reply lambda prints the request next to its answer.
     */
    private void call(String channel, String method, Object arguments) {
        activity.engine.getDartExecutor().handleMessageFromDart(channel, new MethodCall(method, arguments),
                reply -> System.out.println("Dart -> " + channel + " " + method + " " + arguments + "\n     <- " + reply));
        // Draining the main looper delivers anything posted there before the next call is sent.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String session = "com.dbyter.feynman/audio_session";
        String player = "com.dbyter.feynman/audio_player";
        call(session, "getDevices", Map.of("inputs", true, "outputs", true));
        call(session, "requestAudioFocus", Map.of("focusGain", 1));
        call(session, "abandonAudioFocusRequest", null);
        call(player, "start", Map.of("id", "p1", "sampleRate", 22050));
        // 3000 zero bytes of audio for player p1.
        call(player, "writeData", Map.of("id", "p1", "data", new byte[3000]));
        call(player, "writeDone", Map.of("id", "p1"));
        call(player, "stop", Map.of("id", "p1"));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"versionCode\":2,\"versionName\":\"2.0\",\"description\":\"Faster start\"}"));
        call("com.dbyter.app_update", "checkUpdateOnline", Map.of("url", server.url("/version.json").toString(), "updateUrl", "https://example.com"));
        // The update check's reply is not ready after one idle, so a fixed one-second wait comes
        // before the looper is drained again.
        Thread.sleep(1000);
        shadowOf(activity.getMainLooper()).idle();
        server.shutdown();
        // sentToDart collects every host-to-Dart message from the whole run, including any player
        // events and the update result.
        for (DartExecutor.SentMessage sent : activity.engine.getDartExecutor().sentToDart) {
            System.out.println("host -> Dart " + sent.channel + " " + sent.message);
        }
    }
}

package com.dbyter.feynman;

import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DartSide;

/**
 * The start (README): launches MainActivity under Robolectric and, doing the Dart side's part and
 * no more, sends calls on each channel and prints the replies and the calls that came back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private MainActivity activity;

    private void call(String channel, String method, Object arguments) {
        Object reply = DartSide.call(activity.engine.getDartExecutor(), channel, method, arguments);
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Dart -> " + channel + " " + method + " " + arguments + "\n     <- " + reply);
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
        call(player, "writeData", Map.of("id", "p1", "data", new byte[3000]));
        call(player, "writeDone", Map.of("id", "p1"));
        call(player, "stop", Map.of("id", "p1"));
        for (DartExecutor.SentMessage sent : activity.engine.getDartExecutor().sentToDart) {
            System.out.println("host -> Dart " + sent.channel + " " + sent.message);
        }
    }
}

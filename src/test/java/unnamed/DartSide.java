package unnamed;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;

/**
 * The Dart side's part in tests: method calls sent on a channel, and the calls that came back.
 */
public final class DartSide {
    public static Object call(DartExecutor dart, String channel, String method, Object arguments) {
        Object[] reply = {"no reply"};
        dart.handleMessageFromDart(channel, new MethodCall(method, arguments), answer -> reply[0] = answer);
        return reply[0];
    }

    public static List<String> events(DartExecutor dart) {
        List<String> events = new ArrayList<>();
        for (DartExecutor.SentMessage sent : dart.sentToDart) {
            events.add(sent.channel + " " + sent.message);
        }
        return events;
    }
}

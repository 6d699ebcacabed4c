package unnamed;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's link to its running Flutter engine.
 */
public final class EngineConnection {
    public final FlutterEngine engine;

    public EngineConnection(FlutterEngine engine) {
        this.engine = engine;
    }
}

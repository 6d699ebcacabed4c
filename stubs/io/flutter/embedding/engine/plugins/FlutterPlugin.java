// Stand-in for the Flutter embedding's FlutterPlugin and its binding to the engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import unnamed.BinaryMessenger;

public interface FlutterPlugin {
    /**
     * Unlike Flutter's binding, this one holds only the context and messenger, with no engine,
     * texture registry, platform view registry or assets.
     */
    final class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger binaryMessenger;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}

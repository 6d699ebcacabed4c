// Stand-in for the Flutter engine: no Dart runs here. It holds the messenger that the Dart side's part talks
// through, and the plugin registry that attaches plugins to the engine and to the activity.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackHolder;

public final class FlutterEngine {
    public final class PluginRegistry {
        public final List<FlutterPlugin> plugins = new ArrayList<>();
        private ActivityPluginBinding activityBinding;

        /**
         * Unlike Flutter's engine, which logs a warning and skips a plugin whose class is already
         * registered, this stub adds the same plugin again and calls onAttachedToEngine each time.
         */
        public void add(FlutterPlugin plugin) {
            plugins.add(plugin);
            plugin.onAttachedToEngine(binding);
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        public void attachToActivity(Activity activity, CallbackHolder lifecycle) {
            activityBinding = new ActivityPluginBinding(activity, new HiddenLifecycleReference(lifecycle));
            for (FlutterPlugin plugin : plugins) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
                }
            }
        }

        public void detachFromActivity() {
            activityBinding = null;
            for (FlutterPlugin plugin : plugins) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }
    }

    public final FlutterJNI flutterJNI = new FlutterJNI();
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins = new PluginRegistry();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public FlutterEngine(Context context) {
        binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}

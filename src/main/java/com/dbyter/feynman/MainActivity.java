package com.dbyter.feynman;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import unnamed.AGConnectInitializer;
import unnamed.ActivityLifecycle;
import unnamed.AudioPlayerFlutterPlugin;
import unnamed.AudioSessionFlutterPlugin;

/**
 * The app's one activity: it starts the Flutter engine with the app's plugins.
 */
public class MainActivity extends Activity {
    public final ActivityLifecycle lifecycle = new ActivityLifecycle();
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        engine.getPlugins().add(new AudioPlayerFlutterPlugin());
        engine.getPlugins().add(new AudioSessionFlutterPlugin());
        engine.getPlugins().attachToActivity(this, lifecycle);
        AGConnectInitializer.initialize(this);
    }

    @Override
    protected void onDestroy() {
        engine.getPlugins().detachFromActivity();
        lifecycle.destroy();
        super.onDestroy();
    }
}

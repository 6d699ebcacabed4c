/*
 * Builds a FlutterEngine in onCreate, adds the two audio plugins and the app update plugin, and
 * attaches them to this activity with the lifecycle registry as their lifecycle source. It then
 * starts two background threads, "font-prefetch" and "update-check". The update-check task reports
 * back through this activity as its UpdateCallback: onUpdateFound shows the update dialog and
 * onUpdateResult logs the result's code and message. onDestroy detaches the plugins before it
 * sends ON_DESTROY to the registry.
 */
package com.dbyter.feynman;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dbyter.app_update.AppUpdatePlugin;

import io.flutter.embedding.engine.FlutterEngine;
import unnamed.AGConnectInitializer;
import unnamed.ActivityRecreateTask;
import unnamed.AudioPlayerFlutterPlugin;
import unnamed.AudioSessionFlutterPlugin;
import unnamed.DialogManager;
import unnamed.EngineConnection;
import unnamed.EventRegistry;
import unnamed.LifecycleEvent;
import unnamed.NetUtils;
import unnamed.NewVerDec;
import unnamed.TaskRunnable;
import unnamed.UpdateCallback;
import unnamed.UpdateResultHandler;
import unnamed.UpdateVersionInfo;

/**
 * The app's one activity: it starts the Flutter engine with the app's plugins and checks the app
 * market for an update.
 */
public class MainActivity extends Activity implements UpdateCallback {
    public final EventRegistry lifecycle = new EventRegistry();
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        engine.getPlugins().add(new AudioPlayerFlutterPlugin());
        engine.getPlugins().add(new AudioSessionFlutterPlugin());
        engine.getPlugins().add(new AppUpdatePlugin());
        // The plugins are added first so that this attach gives each of them onAttachedToActivity.
        engine.getPlugins().attachToActivity(this, lifecycle);
        AGConnectInitializer.initialize(this);
        new Thread(new ActivityRecreateTask(4, new EngineConnection(engine)), "font-prefetch").start();
        new Thread(new TaskRunnable(6, this, new UpdateResultHandler(this)), "update-check").start();
    }

    @Override
    public void onUpdateFound(NewVerDec newVersion) {
        DialogManager.show(this, NetUtils.tmpInfo);
    }

    @Override
    public void onUpdateResult(UpdateVersionInfo result) {
        Log.i("MainActivity", "update check code=" + result.code + " " + result.message);
    }

    @Override
    protected void onDestroy() {
        // The plugins let go of the activity before lifecycle observers see ON_DESTROY and before
        // the platform tears the activity down.
        engine.getPlugins().detachFromActivity();
        lifecycle.handleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }
}

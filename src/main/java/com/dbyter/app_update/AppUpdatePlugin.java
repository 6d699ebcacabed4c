/*
 * Serves the "com.dbyter.app_update" method channel, with this object as its handler from
 * onAttachedToEngine on. A "checkUpdateOnline" call builds an AppUpdateChecker from the current
 * activity, the call's result and its "updateUrl" argument, then enqueues an HTTP request for the
 * "url" argument with that checker as the callback. The activity field is set when an activity
 * attaches or reattaches and cleared when it detaches, so a call that arrives with no activity
 * attached passes null to the checker and the launcher. Any other method name is answered with
 * notImplemented.
 */
package com.dbyter.app_update;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import unnamed.AppUpdateChecker;
import unnamed.HttpCall;
import unnamed.SharedHelpers;
import unnamed.SslCertificateHolder;
import unnamed.UpdateLauncher;

/**
 * The app_update channel: "checkUpdateOnline" fetches the version JSON at "url" and answers through
 * {@link AppUpdateChecker}; the update dialog opens "updateUrl".
 */
public final class AppUpdatePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /**
     * Set in onAttachedToEngine, which must run before onDetachedFromEngine dereferences it.
     */
    public MethodChannel channel;
    public Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.dbyter.app_update");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Only the handler is removed; the channel field keeps its object.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"checkUpdateOnline".equals(call.method)) {
            result.notImplemented();
            return;
        }
        AppUpdateChecker checker = new AppUpdateChecker(activity, result,
                new UpdateLauncher(activity), call.argument("updateUrl"));
        // The call is enqueued, not executed, so onMethodCall returns at once and the result is
        // answered later by the checker that holds it.
        new HttpCall(SharedHelpers.getHttpClient(), new SslCertificateHolder().url(call.argument("url")).build()).enqueue(checker);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}

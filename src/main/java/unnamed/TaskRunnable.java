/*
 * Bundles many unrelated small jobs into one Runnable whose run switches on type and casts target
 * and arg to whatever that case needs. The cases reply to a Flutter MethodChannel with error
 * codes, forward a JavaScript channel message, apply a typeface or bitmap, and run an app update
 * check. That check asks an app market content provider first and falls back to an HTTP detail
 * request. Other cases load an app icon and post it back as a second task, and run Sentry work
 * such as closing executors, flushing, installing a shutdown hook, sending breadcrumbs to native
 * code and guarding replay tasks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.widget.ImageView;

import com.dbyter.feynman.R;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.Breadcrumb;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ISentryExecutorService;
import io.sentry.ISpan;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.ScreenshotRecorderConfig;
import io.sentry.android.replay.util.ReplayExecutorService;
import io.sentry.ndk.NativeScope;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Runs one of several small tasks, selected by {@code type}, on a target with one argument.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run. Values 0 to 25 have their own case, and any other value runs the
     * default branch.
     */
    public final int type;
    public final Object arg;
    /**
     * No type checks are made before the casts in run. A target or arg that doesn't match the
     * chosen case throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((MethodChannel.Result) target).error("NETWORK_ERROR", "Network error: " + ((IOException) arg).getMessage(), null);
                break;
            case 1:
                ((MethodChannel.Result) target).error("SERVICE_ERROR", "Service error: " + ((CallResponse) arg).code, null);
                break;
            case 2:
                JavaScriptChannelHost channelHost = (JavaScriptChannelHost) target;
                String channelMessage = (String) arg;
                JavaScriptChannelApi channelApi = channelHost.api;
                ResultCallback reply = new ResultCallback(2);
                SslCertificateHolder pigeonApiWebViewFlutterWrapper = channelApi.registrar;
                // If the host is no longer registered with the instance manager, nothing is sent
                // over the channel.
                if (!((InstanceManager) pigeonApiWebViewFlutterWrapper.instanceManager).containsInstance(channelHost)) {
                    new ChannelError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    break;
                }
                // Sends the host and the message as a two-element list over the postMessage
                // BasicMessageChannel. The reply goes to a ReplyHandler wrapping the
                // ResultCallback built above.
                new BasicMessageChannel((BinaryMessenger) pigeonApiWebViewFlutterWrapper.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", pigeonApiWebViewFlutterWrapper.getCodec(), null).send(ListUtils.listOf(channelHost, channelMessage), new ReplyHandler(0, reply));
                break;
            case 3:
                ((TypefaceTarget) this.target).onTypefaceLoaded((Typeface) this.arg);
                break;
            case 4:
                ImageView imageView = (ImageView) target;
                Bitmap bitmap = (Bitmap) arg;
                // A failure while setting the bitmap is only logged as a warning, so it never
                // propagates to the thread running this task.
                try {
                    imageView.setImageBitmap(bitmap);
                } catch (Throwable th) {
                    AppLog.warn("ImageLoader", "setImageBitmap error " + th);
                }
                break;
            case 5:
                ((UpdateResultHandler) target).onResult((UpdateVersionInfo) arg);
                break;
            case 6:
                Activity activity = (Activity) target;
                UpdateCallback updateCallback = (UpdateCallback) arg;
                Context applicationContext = activity.getApplicationContext();
                // Outcomes of this case: no app market gives result 10, and network type 0 gives
                // result 4. Otherwise the content provider is tried first when the market's
                // update_sdk meta-data is at least 1. The HTTP detail query follows when that
                // level is lower, the bundle is null, or the provider answers with code 6.
                if (!SystemPropertyUtils.isAppMarketInstalled(applicationContext)) {
                    AppLog.warn("UpdateSDKImpl", "app market is not installed");
                    updateCallback.onUpdateResult(new UpdateVersionInfo(10));
                    break;
                } else {
                    if (NetworkUtils.getNetworkType(applicationContext) != 0) {
                        int updateSdkLevel;
                        try {
                            // Any failure here, including a missing package or absent meta-data,
                            // sets the level to 0, which skips the provider query entirely.
                            updateSdkLevel = applicationContext.getPackageManager()
                                    .getApplicationInfo("com.hihonor.appmarket", 128).metaData
                                    .getInt("update_sdk", 0);
                        } catch (Throwable th) {
                            AppLog.errorWithCause("CommonUtils", "getIntData error", th);
                            updateSdkLevel = 0;
                        }
                        if (updateSdkLevel >= 1.0f) {
                            AppLog.info("UpdateSDKImpl", "queryUpdateFromAppMarket");
                            ContentProviderClient contentProviderClient = null;
                            Bundle bundle = null;
                            try {
                                Uri uri = Uri.parse(applicationContext.getString(R.string.app_market_provider_uri_string));
                                // If no client can be acquired, the bundle stays null and the HTTP
                                // path runs. Any provider exception is logged and handled the same
                                // way. The finally block hands whatever client was obtained, even
                                // null, to releaseClient.
                                contentProviderClient = applicationContext.getContentResolver().acquireUnstableContentProviderClient(uri);
                                if (contentProviderClient != null) {
                                    Bundle requestExtras = new Bundle();
                                    requestExtras.putString("packageName", applicationContext.getPackageName());
                                    requestExtras.putString("sdkVersion", String.valueOf(Integer.valueOf(160018301)));
                                    requestExtras.putString("sdkType", "open");
                                    bundle = contentProviderClient.call("queryAppUpdateInfo", "", requestExtras);
                                }
                            } catch (Throwable th) {
                                AppLog.error("UpdateSDKImpl", "queryUpdateFromAppMarket error  " + th.toString());
                                bundle = null;
                            } finally {
                                SystemPropertyUtils.releaseClient(contentProviderClient);
                            }
                            if (bundle != null) {
                                final int resultCode = bundle.getInt("resultCode", -1);
                                final String resultMessage = bundle.getString("resultMessage");
                                final String resultData = bundle.getString("resultData");
                                AppLog.info("UpdateSDKImpl", "result code=" + resultCode + " message=" + resultMessage);
                                // Code 6 skips both branches and falls through to the HTTP query
                                // below. Any other non-zero code clears NetUtils.tmpInfo and
                                // reports that code and message directly.
                                if (resultCode != 6) {
                                    if (resultCode != 0) {
                                        NetUtils.tmpInfo = null;
                                        updateCallback.onUpdateResult(new UpdateVersionInfo(resultCode, resultMessage));
                                    } else {
                                        // Code 0 parses resultData into an AppInfoItem. A parse
                                        // error, including null resultData, is only logged, so
                                        // notifyNewVersion still receives the partly filled item.
                                        AppInfoItem appInfoItem = new AppInfoItem();
                                        try {
                                            JSONObject jsonObject = new JSONObject(resultData);
                                            appInfoItem.appName = JsonUtils.getString(jsonObject, "appName");
                                            appInfoItem.packageName = JsonUtils.getString(jsonObject, "pkgName");
                                            appInfoItem.versionCode = JsonUtils.getString(jsonObject, "versionCode");
                                            appInfoItem.versionName = JsonUtils.getString(jsonObject, "versionName");
                                            appInfoItem.iconUrl = JsonUtils.getString(jsonObject, "iconAddr");
                                            appInfoItem.description = JsonUtils.getString(jsonObject, "desc");
                                            appInfoItem.apkSize = JsonUtils.getLong(jsonObject, "apkSize", 0L);
                                            appInfoItem.forced = JsonUtils.getString(jsonObject, "forced");
                                            appInfoItem.channel = JsonUtils.getString(jsonObject, "pkgChannel");
                                            appInfoItem.subChannel = JsonUtils.getString(jsonObject, "subChannel");
                                            appInfoItem.pending = false;
                                            appInfoItem.valid = true;
                                            appInfoItem.inAppMarket = true;
                                            JSONObject patchInfoJson = JsonUtils.getJsonObject(jsonObject, "patchInfo");
                                            // patchType and patchSize are set only when a
                                            // patchInfo object is present. Without it, the item
                                            // keeps its defaults for both.
                                            if (patchInfoJson != null) {
                                                appInfoItem.patchInfo = new DiffApkInfo();
                                                appInfoItem.patchType = 1;
                                                appInfoItem.patchInfo.patchSize = JsonUtils.getLong(patchInfoJson, "patchSize", 0L);
                                            }
                                        } catch (Throwable th) {
                                            AppLog.error("UpdateSDKImpl", "parseAppInfo error " + th);
                                        }
                                        NetUtils.notifyNewVersion(appInfoItem, updateCallback);
                                    }
                                    break;
                                }
                            } else {
                                AppLog.warn("UpdateSDKImpl", "query update from app market, bundle is null");
                            }
                        }
                        // The local version code, as a long, is compared with the remote
                        // versionCode string once that string is converted the same way.
                        long localVersion = PackageUtils.toLongValue(PackageUtils.getVersionCode(PackageUtils.getPackageInfo(activity, activity.getPackageName())));
                        AppLog.info("UpdateSDKImpl", "request app info form app market, " + localVersion);
                        String packageName = applicationContext.getPackageName();
                        AppLog.info("AppMarketDetailRequest", "request app info " + packageName);
                        AppInfoResult appInfoResult;
                        // Each exit from this labelled block sets appInfoResult exactly once. It
                        // holds a parsed response, an exception result with code "-1", or the
                        // "response data is null" result when the body is missing or its text is
                        // empty.
                        query: {
                            try {
                                String requestJson = NetworkUtils.buildDetailRequestParams(applicationContext, packageName);
                                Pattern mediaTypePattern = MimeType.typeSubtypePattern;
                                MimeType mediaType = null;
                                try {
                                    // If the type cannot be parsed, mediaType stays null and the
                                    // payload is still created with it.
                                    mediaType = NetworkUtils.parseMimeType("application/json");
                                } catch (IllegalArgumentException ignored) {
                                }
                                HttpClient httpClient = SharedHelpers.getHttpClient();
                                RequestPayload payload = RequestPayload.create(requestJson, mediaType);
                                SslCertificateHolder requestBuilder = new SslCertificateHolder();
                                requestBuilder.url(ServerConfig.getBaseUrl(applicationContext) + "/distapi/updatersdkapi/v1/detail/base/query");
                                requestBuilder.method("POST", payload);
                                AppLog.addCommonHeaders(applicationContext, requestBuilder);
                                HttpRequest request = requestBuilder.build();
                                CallResponse response = new HttpCall(httpClient, request).execute();
                                AppLog.info("AppMarketDetailRequest", "code=" + response.code);
                                HttpResponseBody responseBody = response.body;
                                if (responseBody != null) {
                                    String responseText = responseBody.readString();
                                    if (!TextUtils.isEmpty(responseText)) {
                                        appInfoResult = NetworkUtils.parseAppDetailResponse(applicationContext, responseText);
                                        break query;
                                    }
                                } else {
                                    AppLog.info("AppMarketDetailRequest", "response body is null");
                                }
                            } catch (Throwable th) {
                                AppLog.error("AppMarketDetailRequest", "execute error " + th);
                                appInfoResult = new AppInfoResult(21, false);
                                appInfoResult.code = "-1";
                                appInfoResult.message = th.toString();
                                break query;
                            }
                            AppLog.info("AppMarketDetailRequest", "response data is null");
                            appInfoResult = new AppInfoResult(21, false);
                            appInfoResult.code = "-1";
                            appInfoResult.message = "response data is null";
                        }
                        final ArrayList arrayList = (ArrayList) appInfoResult.data;
                        String failureReason;
                        // Only the first item is compared. Local 100 against remote "101" is
                        // reported as a new version. Remote "100" falls through with the reason
                        // "newVerCode=100 localVersion=100".
                        if (arrayList == null) {
                            failureReason = "appInfoData data is null";
                        } else if (arrayList.isEmpty()) {
                            failureReason = "appInfoData data is empty";
                        } else {
                            String remoteVersionCode = ((AppInfoItem) ((ArrayList) appInfoResult.data).get(0)).versionCode;
                            if (TextUtils.isEmpty(remoteVersionCode)) {
                                failureReason = "appInfoData verCode is empty";
                            } else {
                                long remoteVersion = PackageUtils.toLongValue(remoteVersionCode);
                                if (localVersion < remoteVersion) {
                                    NetUtils.notifyNewVersion((AppInfoItem) ((ArrayList) appInfoResult.data).get(0), updateCallback);
                                    break;
                                }
                                failureReason = "newVerCode=" + remoteVersion + " localVersion=" + localVersion;
                            }
                        }
                        // Every HTTP-path outcome without a newer version ends here. tmpInfo is
                        // cleared and result 1 carries the server summary, e.g. "respondCode:-1,
                        // msg:response data is null".
                        AppLog.info("UpdateSDKImpl", failureReason);
                        NetUtils.tmpInfo = null;
                        String responseSummary = "respondCode:" + (String) appInfoResult.code + ", msg:" + (String) appInfoResult.message;
                        AppLog.info("UpdateSDKImpl", "code=1 ".concat(responseSummary));
                        updateCallback.onUpdateResult(new UpdateVersionInfo(1, responseSummary));
                    } else {
                        AppLog.warn("UpdateSDKImpl", "network is not available");
                        updateCallback.onUpdateResult(new UpdateVersionInfo(4));
                    }
                    break;
                }
            case 7:
                Context context = (Context) this.target;
                WeakReference weakReference = (WeakReference) this.arg;
                try {
                    // Loads the icon on the thread running this case. Case 8 is posted only if the
                    // icon exists and the weak reference still holds its view, with the reference
                    // as target and the icon as arg.
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    if (applicationIcon != null && weakReference.get() != null) {
                        MainThreadRunner.post(new TaskRunnable(8, weakReference, applicationIcon)); // set ImageView icon
                    }
                    break;
                } catch (Throwable th) {
                    AppLog.error("DialogManager", "load icon error " + th);
                    break;
                }
            case 8:
                // The reference is read again because the view may have been collected between
                // posting in case 7 and running this case.
                ImageView iconView = (ImageView) ((WeakReference) this.target).get();
                if (iconView != null) {
                    iconView.setImageDrawable((Drawable) this.arg);
                }
                break;
            case 9:
                io.sentry.h2 scopes = (io.sentry.h2) this.target;
                ((ISentryExecutorService) this.arg).close(scopes.getOptions().getShutdownTimeoutMillis());
                break;
            case 10:
                ((IScopes) this.target).flush(((SentryOptions) this.arg).getFlushTimeoutMillis());
                break;
            case 11:
                ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) this.target;
                SentryOptions sentryOptions = (SentryOptions) this.arg;
                // Runtime.addShutdownHook throws IllegalArgumentException for a thread that is
                // already registered or already started, so each hook thread can be installed only
                // once.
                shutdownHookIntegration.runtime.addShutdownHook(shutdownHookIntegration.thread);
                sentryOptions.getLogger().log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
                io.sentry.util.a.a("ShutdownHook");
                break;
            case 12:
                ActivityLifecycleIntegration.C((ISpan) this.target, (ISpan) this.arg);
                break;
            case 13:
                ((io.sentry.android.core.l0) target).l((ILogger) arg);
                break;
            case 14:
                FeedbackShakeIntegration feedbackShakeIntegration = (FeedbackShakeIntegration) this.target;
                SentryOptions sentryOptions2 = (SentryAndroidOptions) this.arg;
                io.sentry.android.core.f2 shakeDetector = feedbackShakeIntegration.b;
                Application application = feedbackShakeIntegration.application;
                ILogger logger = sentryOptions2.getLogger();
                // Both the logger assignment and the call with the application run under the
                // detector's own monitor, so they happen as one step with respect to other code
                // locking it.
                synchronized (shakeDetector) {
                    shakeDetector.f = logger;
                    shakeDetector.b(application);
                }
                break;
            case 15:
                FeedbackShakeIntegration feedbackShakeIntegration2 = (FeedbackShakeIntegration) this.target;
                Activity activity2 = (Activity) this.arg;
                // The dialog is shown only when both integration checks pass and the activity is
                // neither finishing nor destroyed. If showing throws after the dialog was built,
                // it is handed back to the integration and the error is logged.
                if (feedbackShakeIntegration2.d && !feedbackShakeIntegration2.f(activity2) && !activity2.isFinishing() && !activity2.isDestroyed()) {
                    io.sentry.android.core.k2 feedbackDialog = null;
                    try {
                        feedbackDialog = new io.sentry.android.core.k2(activity2, null, null);
                        feedbackDialog.show();
                    } catch (Throwable error) {
                        if (feedbackDialog != null) {
                            feedbackShakeIntegration2.l(feedbackDialog);
                        }
                        feedbackShakeIntegration2.c.getLogger().log(SentryLevel.ERROR, "Failed to show feedback dialog on shake.", error);
                    }
                }
                break;
            case 16:
                final io.sentry.android.core.k2 pendingDialog = (io.sentry.android.core.k2) target;
                Activity activity3 = (Activity) arg;
                // This is the same lifecycle guard as case 15, so show is never attempted on a
                // finishing or destroyed activity.
                if (!activity3.isFinishing() && !activity3.isDestroyed()) {
                    pendingDialog.show();
                }
                break;
            case 17:
                AnrProfilingIntegration anrProfilingIntegration = (AnrProfilingIntegration) target;
                io.sentry.android.core.anr.d profileManager = (io.sentry.android.core.anr.d) arg;
                // A null manager is skipped. An IOException from close is logged as a warning and
                // not rethrown.
                if (profileManager != null) {
                    try {
                        profileManager.close();
                    } catch (IOException ignored) {
                        anrProfilingIntegration.i.log(SentryLevel.WARNING, "Failed to close AnrProfileManager");
                    }
                }
                break;
            case 18:
                SentryFrameMetricsCollector sentryFrameMetricsCollector = (SentryFrameMetricsCollector) this.target;
                ILogger collectorLogger = (ILogger) this.arg;
                // The two lookups are independent. If the Choreographer cannot be obtained, the
                // error is logged and the reflective field lookup still runs.
                try {
                    sentryFrameMetricsCollector.k = Choreographer.getInstance();
                } catch (Throwable error) {
                    collectorLogger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", error);
                }
                try {
                    Field declaredField = Choreographer.class.getDeclaredField("mLastFrameTimeNanos");
                    sentryFrameMetricsCollector.l = declaredField;
                    // setAccessible is required because mLastFrameTimeNanos is not a public field
                    // of Choreographer.
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException error) {
                    collectorLogger.log(SentryLevel.ERROR, "Unable to get the frame timestamp from the choreographer: ", error);
                }
                break;
            case 19:
                io.sentry.android.ndk.d ndkScopeObserver = (io.sentry.android.ndk.d) this.target;
                Breadcrumb breadcrumb = (Breadcrumb) this.arg;
                SentryOptions sentryOptions3 = ndkScopeObserver.a;
                // Lower-casing with Locale.ROOT turns INFO into "info" under any default locale.
                // An unset level is passed as null.
                String level = breadcrumb.getLevel() != null ? breadcrumb.getLevel().name().toLowerCase(Locale.ROOT) : null;
                String timestamp = io.sentry.config.a.k(breadcrumb.getTimestamp());
                String serializedData = null;
                try {
                    Map<String, Object> data = breadcrumb.getData();
                    // Data is serialized only when non-empty. If it is null or cannot be
                    // serialized, the error is logged and null is sent as the data argument.
                    if (!data.isEmpty()) {
                        serializedData = sentryOptions3.getSerializer().serialize(data);
                    }
                } catch (Throwable error) {
                    sentryOptions3.getLogger().log(SentryLevel.ERROR, error, "Breadcrumb data is not serializable.");
                }
                NativeScope.nativeAddBreadcrumb(level, breadcrumb.getMessage(), breadcrumb.getCategory(), breadcrumb.getType(), timestamp, serializedData);
                break;
            case 20:
                NativeScope.nativeAddAttachmentBytes((byte[]) target, (String) arg);
                break;
            case 21:
                ReplayIntegration.U((ReplayIntegration) this.target, (CountDownLatch) this.arg);
                break;
            case 22:
                ((io.sentry.android.replay.capture.c) target).k((Date) arg);
                break;
            case 23:
                File file = (File) target;
                io.sentry.android.replay.capture.c captureStrategy = (io.sentry.android.replay.capture.e) arg;
                io.sentry.util.a.g(file);
                captureStrategy.a(-1);
                break;
            case 24:
                io.sentry.android.replay.n finalizeTask = (io.sentry.android.replay.n) target;
                SentryOptions sentryOptions4 = (SentryOptions) arg;
                try {
                    // Any Throwable from the task is logged with the task's name, so it never
                    // reaches the executor thread.
                    finalizeTask.run();
                } catch (Throwable error) {
                    sentryOptions4.getLogger().log(SentryLevel.ERROR, "Failed to execute task ReplayIntegration.finalize_previous_replay", error);
                }
                break;
            case 25:
                Runnable runnable = (Runnable) target;
                ReplayExecutorService replayExecutorService = (ReplayExecutorService) arg;
                try {
                    runnable.run();
                } catch (Throwable error) {
                    // The task name appears in the log only for the one runnable type that carries
                    // it. Otherwise the message ends with "Failed to execute task " and nothing
                    // after it.
                    String taskName = runnable instanceof io.sentry.android.replay.util.h ? ((io.sentry.android.replay.util.h) runnable).a : "";
                    replayExecutorService.b.getLogger().log(SentryLevel.ERROR, "Failed to execute task ".concat(taskName), error);
                }
                break;
            default:
                io.sentry.flutter.c flutterReplay = (io.sentry.flutter.c) target;
                ScreenshotRecorderConfig screenshotRecorderConfig = (ScreenshotRecorderConfig) arg;
                try {
                    // Every type outside 0 to 25 lands in this branch. It pushes the recording
                    // width, height and frame rate to the Flutter side and logs any Exception with
                    // Log.w instead of propagating it.
                    flutterReplay.a.replayConfigChanged(screenshotRecorderConfig.getRecordingWidth(), screenshotRecorderConfig.getRecordingHeight(), screenshotRecorderConfig.getFrameRate());
                } catch (Exception error) {
                    Log.w("Sentry", "Failed to propagate configuration change to Flutter", error);
                }
                break;
        }
    }

    /**
     * Takes target, arg and then type, unlike the other constructor, which takes type first. Both
     * store the same three fields.
     */
    public TaskRunnable(Object source, Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Case 7 uses this form to post case 8, with the weak reference as target and the loaded icon
     * as arg.
     */
    public TaskRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

}

/*
 * Packs many small deferred jobs into one Runnable: the kind chosen at construction picks a branch
 * of run(), and target holds the object that branch casts and acts on. Branches cover recreating
 * an Activity through cached reflection on older SDK levels, sweeping collected references out of
 * a Flutter WebView instance map, draining a serial task queue, loading an emoji font, sending
 * process lifecycle pause and stop events, and a set of Sentry SDK callbacks. A target of the
 * wrong type for its kind fails with ClassCastException only when run() executes, not at
 * construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.flutter.plugin.platform.PlatformViewsController;
import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.replay.ReplayCache;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import io.sentry.transport.RateLimiter;
import io.sentry.util.AutoClosableReentrantLock;
import io.sentry.util.LazyEvaluator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class ActivityRecreateTask implements Runnable {
    /**
     * The object each branch casts to its own type; what it is depends entirely on kind.
     */
    public final Object target;
    /**
     * Selects the branch of run(): values 0 through 26 have their own case, and any other value,
     * negative ones included, falls to the rate limiter notification.
     */
    public final int kind;

    /**
     * Fixes kind 10, so running this task stores the current uptime in the target's h and clears
     * its i flag; reporter is not stored.
     */
    public ActivityRecreateTask(io.sentry.android.core.a target, ErrorReporter reporter) {
        this.kind = 10;
        this.target = target;
    }

    private final void doNothing() {

    }

    /**
     * Handles a timeout on a pending Perfetto result. Under lock e it logs a warning, fires the
     * current consumer g with null and installs a fresh w1 built on the profiler; then, outside
     * the lock, it reports NOT_RECORDED to listener i if one is set. If g is null the method
     * returns without logging or notifying anyone.
     */
    private final void onPerfettoTimeout() {
        Consumer successConsumer;
        boolean shouldCancel = false;
        io.sentry.android.core.x1 profiler = (io.sentry.android.core.x1) this.target;
        synchronized (profiler.e) {
            successConsumer = profiler.g;
            if (successConsumer != null) {
                profiler.a.log(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.");
                profiler.g.accept(null);
                profiler.g = new io.sentry.android.core.w1(profiler);
                shouldCancel = true;
            }
        }
        // shouldCancel carries the decision out of the synchronized block, so the listener is
        // called without holding e.
        if (!shouldCancel) {
            return;
        }
        io.sentry.android.core.internal.profiling.a resultListener = profiler.i;
        if (resultListener != null) {
            resultListener.a(io.sentry.profiling.c.NOT_RECORDED);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Recreates an activity. On API 28 and up, or whenever the reflective pieces it
                // needs are missing, it simply calls recreate().
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = RecreateReflection.handler;
                Method method = RecreateReflection.method;
                int currentSDK_INT = Build.VERSION.SDK_INT;
                if (currentSDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                // On 26 and 27 the reflective path needs method; without it the plain recreate is
                // used.
                if ((currentSDK_INT == 26 || currentSDK_INT == 27) && method == null) {
                    activity.recreate();
                    return;
                }
                if (RecreateReflection.fieldOne == null && RecreateReflection.fieldTwo == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // The token and record come from the cached reflective maps; if either is
                    // missing the code falls back to recreate().
                    Object token = RecreateReflection.activityTokenMap.get(activity);
                    if (token == null) {
                        activity.recreate();
                        return;
                    }
                    Object record = RecreateReflection.activityRecordMap.get(activity);
                    if (record == null) {
                        activity.recreate();
                        return;
                    }
                    Application application = activity.getApplication();
                    // The callbacks are registered, and a kind-1 PostedAction carrying the token
                    // is posted to handler, before the recreate starts, so both are in place when
                    // the recreate begins.
                    RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                    application.registerActivityLifecycleCallbacks(callbacks);
                    handler.post(new PostedAction(callbacks, token, 1, false));
                    try {
                        // On 26 and 27 the record's method is invoked with the token and fixed
                        // arguments; other levels that reach this point call recreate() normally.
                        if (currentSDK_INT == 26 || currentSDK_INT == 27) {
                            method.invoke(record, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                        } else {
                            activity.recreate();
                        }
                        return;
                    } finally {
                        handler.post(new PostedAction(application, callbacks, 2, false));
                    }
                } catch (Throwable unused) {
                    activity.recreate();
                    return;
                }
            case 1:
                // Drains the reference queue. Each collected instance is dropped from both
                // instance maps and the Dart side is told to remove its strong reference; then the
                // task reschedules itself after cleanupInterval.
                InstanceManager manager = (InstanceManager) this.target;
                // Once stopped, the task neither sweeps nor reschedules, which ends the periodic
                // loop.
                if (manager.stopped) {
                    return;
                }
                while (true) {
                    QueuedReference reference = (QueuedReference) manager.referenceQueue.poll();
                    if (reference == null) {
                        // The queue is empty here. Rescheduling happens only at this point, so a
                        // single run clears every pending reference before it waits again.
                        manager.handler.postDelayed(manager.cleanupTask, manager.cleanupInterval);
                        return;
                    }
                    HashMap hashMap = manager.referenceIds;
                    // A map carrying the read-only marker cannot be mutated, so this path throws a
                    // cast failure instead of removing the entry.
                    if (hashMap instanceof ReadOnlyMarker) {
                        TypeChecks.throwCast(hashMap, "kotlin.collections.MutableMap");
                        throw null;
                    }
                    // Only references registered in referenceIds yield an id; unknown ones are
                    // skipped and no message is sent for them.
                    Long instanceId = (Long) hashMap.remove(reference);
                    if (instanceId != null) {
                        manager.weakInstances.remove(instanceId);
                        manager.strongInstances.remove(instanceId);
                        ListenerHolder holder = manager.listenerHolder;
                        long longValue = instanceId.longValue();
                        InstanceManagerApi api = (InstanceManagerApi) holder.api;
                        // The channel name and codec must match the Dart side. The reply goes to a
                        // RemoveReferenceCallback that holds the same id.
                        new BasicMessageChannel(api.messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", (MessageCodec) InstanceManagerApi.codec.getValue(), null).send(ListUtils.listOf(instanceId), new ReplyHandler(1, new RemoveReferenceCallback(longValue)));
                    }
                }
            case 2:
                PendingAction.perform((PendingAction) this.target);
                return;
            case 3:
                // Runs at most one queued task per invocation. The compare-and-set on running lets
                // only one runner work at a time.
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue concurrentLinkedQueue = serialExecutor.tasks;
                AtomicBoolean atomicBoolean = serialExecutor.running;
                // If another runner holds the flag, this call returns without polling; that
                // runner's finally re-dispatches if tasks remain.
                if (atomicBoolean.compareAndSet(false, true)) {
                    try {
                        Runnable runnable = (Runnable) concurrentLinkedQueue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                    } finally {
                        atomicBoolean.set(false);
                        if (!concurrentLinkedQueue.isEmpty()) {
                            executor.execute(new ActivityRecreateTask(3, serialExecutor));
                        }
                    }
                }
                return;
            case 4:
                ((EngineConnection) this.target).engine.flutterJNI.prefetchDefaultFontManager();
                return;
            case 5:
                // Kind 5 does nothing.
                return;
            case 6:
                // Fetches the emoji font and builds a Typeface and metadata from its mapped file.
                // It reports success or failure to the callback under the lock, and cleanUp runs
                // in both outcomes.
                FontLoader loader = (FontLoader) this.target;
                // With no callback set there is nobody to receive a result, so the fetch is
                // skipped.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontFamily = loader.retrieveFont();
                    int fontFamilyResultStatus = fontFamily.resultCode;
                    if (fontFamilyResultStatus == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any status other than 0, status 2 included, becomes an exception that the
                    // catch below reports through onFailed.
                    if (fontFamilyResultStatus != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + fontFamilyResultStatus + ")");
                    }
                    BasicMessageChannel metadataRepo;
                    try {
                        int traceState = TraceHelper.state;
                        // Three trace sections nest: buildTypeface, then createFromFontInfo, then
                        // MetadataRepo.create. Each one is closed in its own finally, so begin and
                        // end calls stay balanced when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontInfo[] fonts = {fontFamily};
                        Trace.beginSection(TraceUtils.sectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface createFromFontFamilyFilesResourceEntry;
                        try {
                            createFromFontFamilyFilesResourceEntry = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer byteBuffer = PackageUtils.mapFile(loader.context, fontFamily.uri);
                        // A missing mapped buffer or a null Typeface aborts with an exception,
                        // which is routed to onFailed.
                        if (byteBuffer == null || createFromFontFamilyFilesResourceEntry == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new BasicMessageChannel(createFromFontFamilyFilesResourceEntry, CoroutineUtils.parseMetadata(byteBuffer));
                        } finally {
                            int innerTraceState = TraceHelper.state;
                            Trace.endSection();
                        }
                    } finally {
                        int outerTraceState = TraceHelper.state;
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        // callback is read again under the lock; if it has become null meanwhile,
                        // the built result is dropped without a call.
                        SystemPropertyUtils callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable throwable) {
                    synchronized (loader.lock) {
                        SystemPropertyUtils loaderCallback = loader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onFailed(throwable);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 7:
                ((PlatformViewsController) this.target).h(false);
                return;
            case 8:
                // Dispatches the delayed pause and stop events for the process, based on the
                // resumed and started counters.
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
                EventRegistry registry = lifecycleOwner.registry;
                int resumedCount = lifecycleOwner.resumedCounter;
                // A zero resumed count marks the process as paused before any stop is considered.
                if (resumedCount == 0) {
                    lifecycleOwner.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP is sent only when no activity is started and the pause above has already been
                // recorded.
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 9:
                Sentry.f((File) this.target);
                return;
            case 10:
                // Stores the current uptime in h and clears flag i on the target.
                io.sentry.android.core.a watchdog = (io.sentry.android.core.a) this.target;
                watchdog.h = SystemClock.uptimeMillis();
                watchdog.i.set(false);
                return;
            case 11:
                // Detaches the frame metrics listener from tracked activities. The list is walked
                // from the end, so a removal by index does not shift entries that are still to be
                // visited.
                FrameMetricsRecorder recorder = ((FrameMetricsAggregator) ((LazyEvaluator) ((AggregatorHolder) this.target).lazyAggregator).getValue()).mInstance;
                ArrayList arrayList = recorder.activities;
                int size = arrayList.size();
                while (true) {
                    size--;
                    // The loop ends once size drops below zero; a list of 3 visits indexes 2, 1,
                    // then 0.
                    if (-1 >= size) {
                        return;
                    }
                    WeakReference weakReference = (WeakReference) arrayList.get(size);
                    Activity activity2 = (Activity) weakReference.get();
                    // Entries whose activity has already been collected are neither detached nor
                    // removed from the list.
                    if (weakReference.get() != null) {
                        activity2.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) recorder.listener);
                        arrayList.remove(size);
                    }
                }
            case 12:
                ((io.sentry.android.core.i) this.target).h(true);
                return;
            case 13:
                ((io.sentry.android.core.w) this.target).a(true, null);
                return;
            case 14:
                io.sentry.android.core.k0 observer = (io.sentry.android.core.k0) this.target;
                // A null observer makes this a no-op; otherwise it is detached from the
                // process-wide lifecycle registry.
                if (observer != null) {
                    ProcessLifecycleOwner.newInstance.registry.detach(observer);
                    return;
                }
                return;
            case 15:
                // Ends the session only when f is set, but always tells the replay controller the
                // app session ended and closes the continuous profiler with false.
                io.sentry.android.core.i1 sessionTracker = (io.sentry.android.core.i1) this.target;
                IScopes scopes = sessionTracker.e;
                if (sessionTracker.f) {
                    scopes.endSession();
                }
                scopes.getOptions().getReplayController().onAppSessionEnded();
                scopes.getOptions().getContinuousProfiler().close(false);
                return;
            case 16:
                io.sentry.android.core.t1 tracker = (io.sentry.android.core.t1) this.target;
                AutoClosableReentrantLock autoClosableReentrantLock = tracker.w;
                // Calls i(true) while holding lock w. The close calls on both the error path and
                // the normal path release it; a failure during close is attached as suppressed to
                // the original error, which is then rethrown.
                autoClosableReentrantLock.acquire();
                try {
                    tracker.i(true);
                } catch (Throwable throwable2) {
                    try {
                        autoClosableReentrantLock.close();
                    } catch (Throwable throwable3) {
                        throwable2.addSuppressed(throwable3);
                    }
                    throw throwable2;
                }
                autoClosableReentrantLock.close();
                return;
            case 17:
                onPerfettoTimeout();
                return;
            case 18:
                FrameListPool pool = ((io.sentry.android.core.f2) this.target).h;
                // Pops every entry off pending and pushes it onto the recycler, which reverses the
                // order. It then resets current, count and index.
                while (true) {
                    io.sentry.android.core.e2 entry = (io.sentry.android.core.e2) pool.pending;
                    if (entry != null) {
                        // The head is unlinked from pending before it is relinked through c onto
                        // the recycler's head, so no entry is lost between the two lists.
                        pool.pending = entry.c;
                        io.sentry.android.core.u0 recycler = (io.sentry.android.core.u0) pool.recycler;
                        entry.c = (io.sentry.android.core.e2) recycler.head;
                        recycler.head = entry;
                    } else {
                        pool.current = null;
                        pool.count = 0;
                        pool.index = 0;
                        return;
                    }
                }
            case 19:
                SystemEventsBreadcrumbsIntegration system = (SystemEventsBreadcrumbsIntegration) this.target;
                system.J(system.c);
                return;
            case 20:
                ((AnrProfilingIntegration) this.target).e_2 = SystemClock.uptimeMillis();
                return;
            case 21:
                ((io.sentry.internal.modules.e) this.target).a();
                return;
            case 22:
                io.sentry.b4 scopeTrace = (io.sentry.b4) this.target;
                // Passes the trace and span ids to the native scope as strings.
                NativeScope.nativeSetTrace(scopeTrace.traceId.toString(), scopeTrace.spanId.toString());
                return;
            case 23:
                User user = (User) this.target;
                // A null user clears the native user; otherwise the id, email, IP address and
                // username are pushed.
                if (user == null) {
                    NativeScope.nativeRemoveUser();
                    return;
                } else {
                    NativeScope.nativeSetUser(user.getId(), user.getEmail(), user.getIpAddress(), user.getUsername());
                    return;
                }
            case 24:
                // Closes the replay cache if present, resets l to 0, calls k(null), then swaps the
                // replay id to EMPTY_ID.
                io.sentry.android.replay.capture.c captureStrategy = (io.sentry.android.replay.capture.c) this.target;
                ReplayCache replayCache = captureStrategy.i;
                if (replayCache != null) {
                    replayCache.close();
                }
                captureStrategy.l.set(0L);
                captureStrategy.k(null);
                SentryId empty = SentryId.EMPTY_ID;
                io.sentry.android.replay.capture.b replayIdDelegate = captureStrategy.n;
                Object andSet = replayIdDelegate.a.getAndSet(empty);
                // If the previous id was already empty there is no change to report, so no task is
                // built.
                if (CoroutineUtils.areEqual(andSet, empty)) {
                    return;
                }
                io.sentry.android.replay.capture.a task = new io.sentry.android.replay.capture.a(andSet, empty, replayIdDelegate.c, 0);
                io.sentry.android.replay.capture.c strategy = replayIdDelegate.b;
                SentryOptions sentryOptions = strategy.a;
                // On the main thread the task is submitted through e. Otherwise it runs inline, and
                // errors are logged, not thrown.
                if (sentryOptions.getThreadChecker().isMainThread()) {
                    strategy.e.submit(new io.sentry.android.replay.util.h(new io.sentry.w0(1, task), "CaptureStrategy.runInBackground"));
                    return;
                }
                try {
                    task.invoke();
                    return;
                } catch (Throwable e) {
                    sentryOptions.getLogger().log(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e);
                    return;
                }
            case 25:
                // Passes the options' shutdown timeout, in milliseconds, to a() on e.
                io.sentry.logger.c shutdownTask = (io.sentry.logger.c) this.target;
                ((io.sentry.c3) shutdownTask.e).a(((SentryOptions) shutdownTask.b).getShutdownTimeoutMillis());
                return;
            case 26:
                // Same as kind 25.
                io.sentry.logger.c shutdownTask2 = (io.sentry.logger.c) this.target;
                ((io.sentry.c3) shutdownTask2.e).a(((SentryOptions) shutdownTask2.b).getShutdownTimeoutMillis());
                return;
            default:
                // Each observer in c is told the rate limits changed. Iterating a
                // CopyOnWriteArrayList walks a snapshot, so observers added during the loop are
                // not notified in this pass.
                RateLimiter rateLimiter = (RateLimiter) this.target;
                Iterator it = ((CopyOnWriteArrayList) rateLimiter.c).iterator();
                while (it.hasNext()) {
                    ((io.sentry.transport.m) it.next()).onRateLimitChanged(rateLimiter);
                }
                return;
        }
    }

    /**
     * Stores kind and target; source is not kept.
     */
    public ActivityRecreateTask(int kind, Object source, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ActivityRecreateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

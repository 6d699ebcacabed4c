/*
 * Runs each numbered case of two dispatch runnables, TaskRunnable and ActivityRecreateTask,
 * against small Sentry objects and checks the field, call or log entry that each case leaves
 * behind. run and task build and execute a runnable in one step. lastLog and lastNative read the
 * newest logger entry and recorded native call, so each check sees only the case just run. One
 * options object is shared within a test, so timeouts, serializer and thread checker set earlier
 * carry into later cases.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Choreographer;

import io.sentry.*;
import io.sentry.android.core.*;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.replay.ReplayCache;
import io.sentry.android.replay.ReplayIntegration;
import io.sentry.android.replay.ScreenshotRecorderConfig;
import io.sentry.android.replay.capture.e;
import io.sentry.android.replay.util.ReplayExecutorService;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import io.sentry.transport.RateLimiter;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SentryTasksTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with fresh options
     * and a fresh activity.
     */
    private final SentryAndroidOptions options = new SentryAndroidOptions();
    /**
     * setup() drives the activity through its creation lifecycle before the cases use it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void run(int type, Object target, Object arg) {
        new TaskRunnable(type, target, arg).run();
    }

    private static void task(int kind, Object target) {
        new ActivityRecreateTask(kind, target).run();
    }

    private String lastLog() {
        return options.logger.entries.get(options.logger.entries.size() - 1).message();
    }

    private static List<Object> lastNative() {
        return NativeScope.calls.get(NativeScope.calls.size() - 1);
    }

    /**
     * The integer picks the case, and both target and arg are passed straight through to it.
     */
    @Test
    public void taskRunnableCases() throws Exception {
        // Distinct timeouts (7 and 8) show which one each case reads: case 9 closes the executor
        // with the shutdown timeout, and case 10 flushes with the flush timeout.
        options.shutdownTimeoutMillis = 7;
        options.flushTimeoutMillis = 8;
        h2 scopes = new h2();
        scopes.options = options;
        ISentryExecutorService executor = new ISentryExecutorService();
        run(9, scopes, executor);
        assertEquals(Long.valueOf(7), executor.closedWithTimeout);
        run(10, scopes, options);
        assertEquals(Long.valueOf(8), scopes.flushedWith);
        ShutdownHookIntegration hook = new ShutdownHookIntegration();
        hook.thread = new Thread();
        // Case 11 registers hook.thread as a runtime shutdown hook and then logs the install
        // message.
        run(11, hook, options);
        assertSame(hook.thread, hook.runtime.hooks.get(0));
        assertEquals("ShutdownHookIntegration installed.", lastLog());
        ISpan first = new ISpan() {};
        ISpan second = new ISpan() {};
        // Case 12 passes both spans to ActivityLifecycleIntegration in order, and case 13 hands
        // the logger to l0.
        run(12, first, second);
        assertEquals(Arrays.asList(first, second), ActivityLifecycleIntegration.cCalls.get(0));
        l0 l = new l0();
        run(13, l, options.logger);
        assertSame(options.logger, l.lCalledWith);

        FeedbackShakeIntegration shake = new FeedbackShakeIntegration();
        shake.application = activity.getApplication();
        shake.c = options;
        // Case 14 sets up shake.b with the options logger and the application. Case 15 shows a
        // dialog only once shake.d is true, so two runs produce one dialog. Case 16 leaves the
        // dialog unshown because the activity is finishing.
        run(14, shake, options);
        assertSame(options.logger, shake.b.f);
        assertSame(shake.application, shake.b.bCalledWith);
        run(15, shake, activity);
        shake.d = true;
        run(15, shake, activity);
        assertEquals(1, k2.shownDialogs.size());
        k2 dialog = new k2(activity, null, null);
        activity.finish();
        run(16, dialog, activity);
        assertFalse(dialog.shown);

        AnrProfilingIntegration anr = new AnrProfilingIntegration();
        anr.i = options.logger;
        io.sentry.android.core.anr.d profiles = new io.sentry.android.core.anr.d();
        // Case 17 closes the profile manager. An IOException from close is logged rather than
        // thrown.
        run(17, anr, profiles);
        assertTrue(profiles.closed);
        run(17, anr, new io.sentry.android.core.anr.d() {
            public void close() throws IOException {
                throw new IOException();
            }
        });
        assertEquals("Failed to close AnrProfileManager", lastLog());
        SentryFrameMetricsCollector collector = new SentryFrameMetricsCollector();
        // Case 18 captures the Choreographer instance and the reflected mLastFrameTimeNanos field.
        run(18, collector, options.logger);
        assertSame(Choreographer.getInstance(), collector.k);
        assertEquals("mLastFrameTimeNanos", collector.l.getName());

        io.sentry.android.ndk.d ndk = new io.sentry.android.ndk.d();
        ndk.a = options;
        options.serializer = data -> "{\"k\":1}";
        Breadcrumb crumb = new Breadcrumb();
        crumb.level = SentryLevel.WARNING;
        crumb.message = "m";
        crumb.data.put("k", 1);
        // Case 19 forwards the breadcrumb natively: level in lowercase, message, two nulls,
        // formatted timestamp, and data serialized by options.serializer. If the serializer
        // throws, the data slot becomes null and a message is logged.
        run(19, ndk, crumb);
        assertEquals(Arrays.asList("nativeAddBreadcrumb", "warning", "m", null, null, io.sentry.config.a.k(crumb.timestamp), "{\"k\":1}"), lastNative());
        options.serializer = data -> {
            throw new IllegalStateException();
        };
        run(19, ndk, crumb);
        assertNull(lastNative().get(6));
        assertEquals("Breadcrumb data is not serializable.", lastLog());
        byte[] bytes = {1};
        // Case 20 passes the bytes and file name straight to the native attachment call.
        run(20, bytes, "a.bin");
        assertEquals(Arrays.asList("nativeAddAttachmentBytes", bytes, "a.bin"), lastNative());

        CountDownLatch latch = new CountDownLatch(1);
        // Case 21 counts the latch down once; case 22 hands the date to the strategy.
        run(21, new ReplayIntegration(), latch);
        assertEquals(0, latch.getCount());
        e strategy = new e();
        Date date = new Date();
        run(22, strategy, date);
        assertSame(date, strategy.kCalledWith);
        File dir = Files.createTempDirectory("replay").toFile();
        new File(dir, "segment").createNewFile();
        // The directory holds a file, so it disappears only if case 23 deletes its contents first;
        // the strategy is then called with -1.
        run(23, dir, strategy);
        assertFalse(dir.exists());
        assertEquals(Integer.valueOf(-1), strategy.aCalledWith);
        // Case 24 runs the task once and logs a named failure instead of letting the exception
        // escape.
        int[] calls = {0};
        run(24, new io.sentry.android.replay.n() {
            public void run() {
                calls[0]++;
                throw new IllegalStateException();
            }
        }, options);
        assertEquals(1, calls[0]);
        assertEquals("Failed to execute task ReplayIntegration.finalize_previous_replay", lastLog());
        ReplayExecutorService service = new ReplayExecutorService();
        service.b = options;
        // Case 25 also logs failures, using the task's own name "segment" in the message.
        run(25, new io.sentry.android.replay.util.h(() -> {
            throw new IllegalStateException();
        }, "segment"), service);
        assertEquals("Failed to execute task segment", lastLog());
        int[] config = new int[3];
        io.sentry.flutter.c replay = new io.sentry.flutter.c();
        replay.a = (width, height, frameRate) -> config[0] = width + height + frameRate;
        ScreenshotRecorderConfig recorder = new ScreenshotRecorderConfig();
        recorder.recordingWidth = 100;
        recorder.recordingHeight = 20;
        recorder.frameRate = 3;
        // The default case passes width, height and frame rate to the callback, which sums them:
        // 100+20+3 gives 123.
        run(-1, replay, recorder);
        assertEquals(123, config[0]);
    }

    @Test
    public void activityRecreateTaskCases() throws Exception {
        io.sentry.android.core.a watchdog = new io.sentry.android.core.a();
        watchdog.i.set(true);
        // The two-argument constructor with a null second argument runs the watchdog path, which
        // clears flag i and stamps h with a positive value.
        new ActivityRecreateTask(watchdog, null).run();
        assertFalse(watchdog.i.get());
        assertTrue(watchdog.h > 0);
        File traces = Files.createTempDirectory("traces").toFile();
        new File(traces, "old").createNewFile();
        // Case 9 empties the directory, and cases 12 and 13 set flags on their targets.
        task(9, traces);
        assertEquals(0, traces.list().length);
        io.sentry.android.core.i integration = new io.sentry.android.core.i();
        task(12, integration);
        assertTrue(integration.hCalledWith);
        w w = new w();
        task(13, w);
        assertTrue(w.aFirstArg);
        k0 observer = new k0();
        ProcessLifecycleOwner.newInstance.registry.attach(observer);
        // Case 14 detaches the observer from the process lifecycle registry, and a null target
        // must not throw.
        task(14, observer);
        assertFalse(ProcessLifecycleOwner.newInstance.registry.listeners.contains(observer));
        task(14, null);

        IScopes scopes = new IScopes();
        scopes.options = options;
        i1 session = new i1();
        session.e = scopes;
        session.f = true;
        // Case 15 ends the session once, tells the replay controller once that the app session
        // ended, and closes the continuous profiler with false.
        task(15, session);
        assertEquals(Arrays.asList(1, 1, false), Arrays.asList(scopes.endSessionCount, options.replayController.appSessionEndedCount,
                options.continuousProfiler.closedWith));
        t1 tracker = new t1();
        // Case 16 calls i while holding lock w and releases it afterward.
        task(16, tracker);
        assertTrue(tracker.iCalledWith && tracker.iCalledUnderLock && !tracker.w.isLocked());

        x1 profiler = new x1();
        profiler.a = options.logger;
        List<Object> results = new ArrayList<>();
        profiler.g = results::add;
        profiler.i = new io.sentry.android.core.internal.profiling.a();
        // With no result available, case 17 gives the callback null, swaps g for a w1, records
        // NOT_RECORDED and logs the timeout.
        task(17, profiler);
        assertEquals(Arrays.asList((Object) null), results);
        assertTrue(profiler.g instanceof w1);
        assertEquals(io.sentry.profiling.c.NOT_RECORDED, profiler.i.aCalledWith);
        assertEquals("Timed out waiting for Perfetto profiling result.", lastLog());

        f2 frames = new f2();
        e2 older = new e2();
        e2 newer = new e2();
        newer.c = older;
        frames.h.pending = newer;
        u0 recycler = new u0();
        frames.h.recycler = recycler;
        frames.h.count = 4;
        // Case 18 moves the pending chain into the recycler and reverses its links: older becomes
        // the head and points to newer. It then clears pending and resets the count to 0.
        task(18, frames);
        assertSame(older, recycler.head);
        assertSame(newer, older.c);
        assertNull(frames.h.pending);
        assertEquals(0, frames.h.count);

        SystemEventsBreadcrumbsIntegration breadcrumbs = new SystemEventsBreadcrumbsIntegration();
        breadcrumbs.c = options;
        // Case 19 passes the options to J, case 20 stamps e_2 with a positive value, and case 21
        // calls a exactly once.
        task(19, breadcrumbs);
        assertSame(options, breadcrumbs.JCalledWith);
        AnrProfilingIntegration anr = new AnrProfilingIntegration();
        task(20, anr);
        assertTrue(anr.e_2 > 0);
        io.sentry.internal.modules.e modules = new io.sentry.internal.modules.e();
        task(21, modules);
        assertEquals(1, modules.aCalls);
        b4 trace = new b4();
        trace.traceId = new SentryId("trace");
        trace.spanId = new SpanId("span");
        // Cases 22 and 23 push the trace ids and the user to native code. A user with only an id
        // sends nulls for the other fields, and a null user removes it.
        task(22, trace);
        assertEquals(Arrays.asList("nativeSetTrace", "trace", "span"), lastNative());
        User user = new User();
        user.id = "u";
        task(23, user);
        assertEquals(Arrays.asList("nativeSetUser", "u", null, null, null), lastNative());
        task(23, null);
        assertEquals(Arrays.asList("nativeRemoveUser"), lastNative());

        e strategy = new e();
        strategy.a = options;
        strategy.i = new ReplayCache();
        strategy.l.set(5);
        strategy.e = new ISentryExecutorService();
        List<Object> changes = new ArrayList<>();
        strategy.n.c = (old, now) -> changes.add(old + ">" + now);
        strategy.n.a.set(new SentryId("r1"));
        options.threadChecker = () -> false;
        // When threadChecker reports false, case 24 works inline: it closes the cache, resets l to
        // 0 and reports the replay id changing to EMPTY_ID. When it reports true, the work is
        // submitted to the executor as a named task instead.
        task(24, strategy);
        assertTrue(strategy.i.closed);
        assertEquals(0, strategy.l.get());
        assertEquals(Arrays.asList("r1>" + SentryId.EMPTY_ID), changes);
        strategy.n.a.set(new SentryId("r2"));
        options.threadChecker = () -> true;
        task(24, strategy);
        assertEquals("CaptureStrategy.runInBackground", ((io.sentry.android.replay.util.h) strategy.e.submitted.get(0)).a);

        io.sentry.logger.c shutdown = new io.sentry.logger.c();
        c3 logs = new c3();
        shutdown.e = logs;
        shutdown.b = options;
        options.shutdownTimeoutMillis = 9;
        // Case 25 closes the logs with the shutdown timeout of 9. Any other number, such as 99,
        // notifies the limiter's listeners with the limiter itself.
        task(25, shutdown);
        assertEquals(Long.valueOf(9), logs.aCalledWith);
        RateLimiter limiter = new RateLimiter();
        List<Object> notified = new ArrayList<>();
        limiter.c.add(notified::add);
        task(99, limiter);
        assertEquals(Arrays.asList(limiter), notified);
    }
}

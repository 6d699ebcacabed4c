/*
 * Tests ActivityRecreateTask by kind: each test builds the object a kind expects and runs the task
 * directly on the test thread. Kind 0 recreates an activity, 1 cleans up instance-manager
 * references, 2 runs a pending action once, 6 loads a font and 7 acts on platform views. Kind 8
 * drives the process lifecycle and 11 removes frame-metrics listeners. Other tests cover a
 * JavaScript channel host, a serial executor and emoji initialization. idle() drains the main
 * looper where work is posted.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dbyter.feynman.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;
import io.sentry.util.LazyEvaluator;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTasksTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh, set-up activity.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

    private static void task(int kind, Object target) {
        new ActivityRecreateTask(kind, target).run();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recreateLeavesFinishingActivities() {
        Activity activity = controller.get();
        task(0, activity);
        idle();
        assertNotSame(activity, controller.get());
        Activity recreated = controller.get();
        // A finishing activity must not be recreated: after the second run the controller still
        // holds the same activity.
        recreated.finish();
        task(0, recreated);
        idle();
        assertSame(recreated, controller.get());
    }

    @Test
    public void instanceCleanupTellsDartAndReschedules() {
        DartExecutor dart = new DartExecutor();
        InstanceManager manager = new InstanceManager(new InstanceManagerApi(dart));
        QueuedReference known = new QueuedReference(new Object(), manager.referenceQueue);
        manager.weakInstances.put(5L, known);
        manager.strongInstances.put(5L, "five");
        manager.referenceIds.put(known, 5L);
        // Enqueuing by hand stands in for the referent being collected, so cleanup sees id 5 as
        // gone.
        known.enqueue();
        // A queued reference with no id in referenceIds must be passed over without failing the
        // run.
        new QueuedReference(new Object(), manager.referenceQueue).enqueue();
        task(1, manager);
        // Id 5 is dropped from both maps, and Dart receives one removeStrongReference message
        // carrying [5].
        assertTrue(manager.weakInstances.isEmpty() && manager.strongInstances.isEmpty());
        assertEquals(Collections.singletonList(5L), dart.sentToDart.get(0).message);
        assertTrue(dart.sentToDart.get(0).channel.endsWith("PigeonInternalInstanceManager.removeStrongReference"));
        QueuedReference later = new QueuedReference(new Object(), manager.referenceQueue);
        manager.referenceIds.put(later, 6L);
        later.enqueue();
        // Advancing the looper by cleanupInterval runs the rescheduled cleanup, which reports id 6
        // as the second message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.cleanupInterval));
        assertEquals(2, dart.sentToDart.size());
        manager.stopped = true;
        QueuedReference kept = new QueuedReference(new Object(), manager.referenceQueue);
        manager.referenceIds.put(kept, 7L);
        kept.enqueue();
        task(1, manager);
        // Once stopped is set, a run leaves the queued reference's id mapping, 7, in place.
        assertEquals(7L, manager.referenceIds.get(kept));
    }

    @Test
    public void webviewMessageGoesToDartForKnownChannels() {
        DartExecutor dart = new DartExecutor();
        InstanceManager manager = new InstanceManager(new InstanceManagerApi(dart));
        SslCertificateHolder registrar = new SslCertificateHolder();
        registrar.instanceManager = manager;
        registrar.messenger = dart;
        JavaScriptChannelHost channel = new JavaScriptChannelHost(new JavaScriptChannelApi(registrar));
        // The channel is not yet in the instance manager, so the message is dropped and nothing
        // reaches Dart.
        channel.postMessage("lost");
        idle();
        assertTrue(dart.sentToDart.isEmpty());
        manager.weakInstances.put(1L, new QueuedReference(channel, manager.referenceQueue));
        channel.postMessage("hello");
        idle();
        // Once the channel is registered under id 1, Dart receives the channel instance and the
        // text.
        assertEquals(Arrays.asList(channel, "hello"), dart.sentToDart.get(0).message);
    }

    @Test
    public void pendingActionAndSerialExecutor() {
        int[] runs = new int[3];
        PendingAction pending = new PendingAction(() -> runs[0]++);
        task(2, pending);
        task(2, pending);
        // The task runs twice but the pending action runs once.
        assertEquals(1, runs[0]);
        List<Runnable> passes = new ArrayList<>();
        // Passes go into a list instead of running, so the test decides when each pass runs.
        SerialExecutor serial = new SerialExecutor(passes::add);
        serial.execute(() -> runs[1]++);
        serial.execute(() -> runs[2]++);
        passes.remove(0).run();
        // The first pass runs only the first task (runs 1, 0), and two passes remain queued.
        assertEquals(Arrays.asList(1, 0), Arrays.asList(runs[1], runs[2]));
        assertEquals(2, passes.size());
        serial.running.set(true);
        passes.remove(0).run();
        // While running is set, a pass does nothing, so the second task stays at 0.
        assertEquals(0, runs[2]);
        serial.running.set(false);
        passes.remove(0).run();
        assertEquals(1, runs[2]);
        // With the flag cleared, the last pass runs the second task and the queue ends empty.
        assertTrue(passes.isEmpty());
    }

    @Test
    public void engineAndPlatformViewTasks() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The font-manager prefetch completes off the test thread, so the loop polls up to 500 ×
        // 10 ms = 5 s and then requires exactly one prefetch.
        for (int i = 0; i < 500 && activity.engine.flutterJNI.defaultFontManagerPrefetches == 0; i++) Thread.sleep(10);
        assertEquals(1, activity.engine.flutterJNI.defaultFontManagerPrefetches);
        PlatformViewsController controller = new PlatformViewsController();
        task(7, controller);
        // Kind 7 records a single false in hValues on a fresh controller.
        assertEquals(Collections.singletonList(false), controller.hValues);
    }

    /**
     * Writes a 60-byte font file to a temporary file; its metadata payload is the four bytes EMJI,
     * which the last check in the emoji test expects parseMetadata to return.
     */
    private static File font() throws Exception {
        ByteBuffer font = ByteBuffer.allocate(60);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putInt(0);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(32);
        font.putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456d6a69).putInt(28).putInt(4).put("EMJI".getBytes());
        File file = File.createTempFile("emoji", ".ttf");
        Files.write(file.toPath(), font.array());
        return file;
    }

    @Test
    public void emojiFontReachesItsTargetOrFails() throws Exception {
        Typeface[] loaded = new Typeface[1];
        SystemPropertyUtils callback = new SystemPropertyUtils(typeface -> loaded[0] = typeface);
        FontLoader loader = new FontLoader(controller.get(), Uri.fromFile(font()));
        // No callback is attached yet, so kind 6 delivers no typeface.
        task(6, loader);
        assertNull(loaded[0]);
        EmojiLoader.instance = new EmojiLoader(loader, callback);
        // The two-argument init task, given null, leaves the loader without a callback.
        new EmojiCompatInitTask(null, 0).run();
        assertNull(loader.callback);
        // The no-argument init task starts the load; the loop polls up to 5 s, draining the
        // looper, until the typeface arrives, and the callback is then cleared.
        new EmojiCompatInitTask().run();
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(loaded[0]);
        assertNull(loader.callback);
        assertEquals(ByteBuffer.wrap("EMJI".getBytes()), CoroutineUtils.parseMetadata(PackageUtils.mapFile(loader.context, loader.fontUri)));

        FontLoader missing = new FontLoader(controller.get(), Uri.fromFile(new File("/no/such/font.ttf")));
        missing.callback = callback;
        task(6, missing);
        // A file that does not exist fails with result code 1, and the callback is detached
        // afterwards.
        assertEquals("fetchFonts result is not OK. (1)", callback.failure.getMessage());
        assertNull(missing.callback);
        FontLoader plain = new FontLoader(controller.get(), Uri.fromFile(File.createTempFile("plain", ".ttf")));
        plain.callback = callback;
        task(6, plain);
        // An empty temporary file is a font without metadata, so the failure message becomes
        // "Cannot read metadata."
        assertEquals("Cannot read metadata.", callback.failure.getMessage());
    }

    @Test
    public void processLifecyclePausesThenStops() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        // Both flags are reset so the dispatch of each event can be observed.
        owner.pauseSent = false;
        owner.stopSent = false;
        List<LifecycleEvent> events = new ArrayList<>();
        owner.registry.attach((source, event) -> events.add(event));
        owner.startedCounter = 1;
        task(8, owner);
        // With one started counter, kind 8 sends only ON_PAUSE.
        assertEquals(Arrays.asList(LifecycleEvent.ON_PAUSE), events);
        owner.startedCounter = 0;
        task(8, owner);
        // At zero started, the next run sends ON_PAUSE again and then ON_STOP, and both flags end
        // up set.
        assertEquals(Arrays.asList(LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP), events);
        assertTrue(owner.pauseSent && owner.stopSent);
    }

    @Test
    public void frameMetricsListenersRemovedForLiveActivities() {
        FrameMetricsAggregator aggregator = new FrameMetricsAggregator();
        aggregator.mInstance.add(controller.get());
        // The aggregator is reached through a lazy holder; kind 11 removes the listener for the
        // live activity, leaving none tracked.
        task(11, new AggregatorHolder(new LazyEvaluator<>(() -> aggregator)));
        assertTrue(aggregator.mInstance.activities.isEmpty());
    }
}

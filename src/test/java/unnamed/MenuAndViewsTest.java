/*
 * Exercises Android view pieces under Robolectric: a submenu list with its adapter, key and hover
 * handling, a RecyclerView accessibility delegate, OrientationHelper measurements on both axes,
 * and two Flutter view listeners. The list helper builds one menu of three items and marks the
 * second as the expanded item. It then shows a SubmenuListView of that menu outside touch mode and
 * idles the main looper, so tests start from laid-out rows. Clicks and hover callbacks are logged
 * as strings in seen, which tests compare with the expected order.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.AccessibilityBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class MenuAndViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Context context = activity;
    private final MenuItemModel menu = new MenuItemModel();
    private final MenuItemData plain = new MenuItemData("plain", true, null);
    private final MenuItemData expanded = new MenuItemData("expanded", true, null);
    /**
     * Only this item carries a submenu model, so only its row opens a submenu from the keyboard.
     */
    private final MenuItemData parent = new MenuItemData("parent", true, new MenuItemModel());
    private final List<String> seen = new ArrayList<>();

    private SubmenuListView list() {
        menu.add(plain);
        menu.add(expanded);
        menu.add(parent);
        // The expanded item is left out of the adapter, so rows are plain at 0 and parent at 1.
        menu.expandedItem = expanded;
        SubmenuListView list = new SubmenuListView(context, false);
        list.setAdapter(new MenuItemAdapter(new MenuListPresenter(context, menu)));
        list.setOnItemClickListener((view, row, position, id) -> seen.add("click " + position));
        list.setHoverListener(new HoverListener() {
            public void onItemHoverEnter(MenuItemModel model, MenuItemData item) {
                seen.add("enter " + item.title);
            }

            public void onItemHoverExit(MenuItemModel model, MenuItemData item) {
                seen.add("exit " + item.title);
            }
        });
        activity.setContentView(list);
        // Leaves touch mode so that setSelection and the arrow keys act on a selected row.
        ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mInTouchMode", false);
        // Idling lets layout finish, so getChildAt returns real rows.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static KeyEvent key(int code) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, code);
    }

    @Test
    public void adapterSkipsTheExpandedItem() {
        SubmenuListView list = list();
        MenuItemAdapter adapter = (MenuItemAdapter) list.getAdapter();
        // Three items less the expanded one gives 2 rows.
        assertEquals(2, adapter.getCount());
        assertSame(parent, adapter.getItem(1));
        assertEquals("parent", ((MenuItemView) list.getChildAt(1)).getText().toString());
        menu.expandedItem = null;
        adapter.notifyDataSetChanged();
        // With no expanded item and a data-change notice, all three items come back in menu order.
        assertEquals(3, adapter.getCount());
        assertSame(expanded, adapter.getItem(1));
    }

    @Test
    public void arrowKeysOpenSubmenusAndCloseTheMenu() {
        SubmenuListView list = list();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Right on a row without a submenu is consumed but clicks nothing.
        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, key(KeyEvent.KEYCODE_DPAD_RIGHT)));
        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Right on the parent row clicks position 1, the only entry seen records.
        list.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, key(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(Arrays.asList("click 1"), seen);
        // Keys other than the arrows are not handled.
        assertFalse(list.onKeyDown(KeyEvent.KEYCODE_A, key(KeyEvent.KEYCODE_A)));
        list.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, key(KeyEvent.KEYCODE_DPAD_LEFT));
        // The close key closes the whole menu model.
        assertTrue(menu.closed);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLayoutDirection(new Locale("ar"));
        SubmenuListView rtl = new SubmenuListView(context.createConfigurationContext(config), false);
        // Under a right-to-left layout the open and close keys swap.
        assertEquals(KeyEvent.KEYCODE_DPAD_LEFT, rtl.submenuOpenKey);
        assertEquals(KeyEvent.KEYCODE_DPAD_RIGHT, rtl.submenuCloseKey);
    }

    @Test
    public void hoverReportsEnterAndExitOncePerChange() {
        SubmenuListView list = list();
        long now = SystemClock.uptimeMillis();
        // Two pixels below the top of row 1, so the pointer sits inside the parent row.
        int y = list.getChildAt(1).getTop() + 2;
        list.onHoverEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10, y, 0));
        // A second move within the same row must not report another enter.
        list.onHoverEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 20, y, 0));
        list.onHoverEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_EXIT, 20, y, 0));
        assertEquals(Arrays.asList("enter parent", "exit parent"), seen);
    }

    @Test
    public void recyclerAccessibilityFallsBackToThePlatform() {
        RecyclerView recycler = new RecyclerView(context);
        View item = new View(context);
        recycler.addView(item);
        activity.setContentView(recycler);
        RecyclerViewAccessibilityDelegate delegate = new RecyclerViewAccessibilityDelegate(new RecyclerHolder(recycler));
        item.setOnClickListener(v -> seen.add("clicked"));
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // The node is marked clickable because the item view has a click listener.
        delegate.onInitializeNodeInfo(item, new NodeInfoWrapper(info));
        assertTrue(info.isClickable());
        // The click action fires the item's listener, while scrolling forward on a plain item is
        // refused.
        assertTrue(delegate.performAction(item, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(delegate.performAction(item, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
        assertEquals(Arrays.asList("clicked"), seen);
    }

    @Test
    public void orientationHelperMeasuresEitherAxis() throws Exception {
        FrameLayout container = new FrameLayout(context);
        container.setPadding(1, 2, 3, 4);
        View child = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 20);
        params.setMargins(5, 6, 7, 8);
        container.addView(child, params);
        container.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        container.layout(0, 0, 100, 200);
        OrientationHelper horizontal = OrientationHelper.create(new LayoutManager(container), 0);
        OrientationHelper vertical = OrientationHelper.create(new LayoutManager(container), 1);
        // Horizontally, the child's left is padding 1 + margin 5 = 6, so the decorated start is 6
        // - 5 = 1 and the end is 6 + 10 + 7 = 23; the total space is 100 - 1 - 3 = 96.
        assertEquals(Arrays.asList(1, 23, 1, 3, 96), Arrays.asList(horizontal.getDecoratedStart(child), horizontal.getDecoratedEnd(child),
                horizontal.getStartPadding(), horizontal.getEndPadding(), horizontal.getTotalSpace()));
        // Vertically, the top is 2 + 6 = 8, so the decorated start is 2 and the end is 8 + 20 + 8
        // = 36; the total space is 200 - 2 - 4 = 194.
        assertEquals(Arrays.asList(2, 36, 2, 4, 194), Arrays.asList(vertical.getDecoratedStart(child), vertical.getDecoratedEnd(child),
                vertical.getStartPadding(), vertical.getEndPadding(), vertical.getTotalSpace()));
        // Only orientations 0 and 1 are accepted; 2 throws.
        assertThrows(IllegalStateException.class, () -> OrientationHelper.create(new LayoutManager(container), 2));
        // Reads the platform's Unsafe singleton by reflection, so the helper can be handed a real
        // instance.
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        assertTrue(new OrientationHelperImpl((Unsafe) field.get(null)).isUnsafeAvailable());
    }

    @Test
    public void flutterViewListeners() {
        AccessibilityBridge bridge = new AccessibilityBridge();
        new ContrastListener(bridge).onContrastChanged(0.5f);
        // One contrast change causes exactly one feature refresh on the bridge.
        assertEquals(1, bridge.featureRefreshes);
        DartExecutor dart = new DartExecutor();
        PlatformViewsController controller = new PlatformViewsController();
        controller.platformViewsChannel = new ChannelHolder(null);
        controller.textInputPlugin = new TextInputPlugin();
        controller.textInputPlugin.platformViewId = 7;
        View view = new View(context);
        // With no channel in the holder, gaining focus sends nothing to Dart.
        new PlatformViewFocusListener(controller, new ViewData(7), 0).onFocusChange(view, true);
        assertTrue(dart.sentToDart.isEmpty());
        controller.platformViewsChannel.channel = new MethodChannel(dart, "flutter/platform_views");
        // With 1 as the third argument, losing focus leaves the text plugin's platform view id at
        // 7.
        new PlatformViewFocusListener(controller, new ViewData(7), 1).onFocusChange(view, false);
        assertEquals(7, (int) controller.textInputPlugin.platformViewId);
        new PlatformViewFocusListener(controller, new ViewData(7), 0).onFocusChange(view, true);
        // Once a channel exists, gaining focus sends viewFocused with the view id 7.
        assertEquals("flutter/platform_views viewFocused 7", DartSide.events(dart).get(0));
        new PlatformViewFocusListener(controller, new ViewData(7), 0).onFocusChange(view, false);
        // Losing focus with 0 as the third argument clears the text input of platform view 7.
        assertEquals(Arrays.asList(7), controller.textInputPlugin.clearedPlatformViewIds);
    }
}

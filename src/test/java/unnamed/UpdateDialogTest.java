/*
 * Robolectric tests of the update dialog that DialogManager shows for an AppInfoItem. Each test
 * clicks the dialog's views by their position in its LinearLayout, then checks the result through
 * Robolectric shadows and the log lines tagged UpdateSdk_UpdateSDKImpl or UpdateSdk_ImageLoader.
 * The helpers share one activity and one item. tapUpdate overwrites only the package name and
 * version code, so fields set earlier, such as inAppMarket, still reach the dialog. The network
 * state is set on the shadow ConnectivityManager before a tap, because the tests expect different
 * outcomes for none, wifi and mobile.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity and a fresh
     * item.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AppInfoItem item = new AppInfoItem();

    /**
     * In the update dialog, child 0 is the icon ImageView, child 2 is clicked to cancel and child
     * 3 to update.
     */
    private android.view.View child(AlertDialog dialog, int index) {
        return ((LinearLayout) shadowOf(dialog).getView()).getChildAt(index);
    }

    private AlertDialog tapUpdate() {
        item.packageName = "com.dbyter.feynman";
        item.versionCode = "3";
        AlertDialog dialog = DialogManager.show(activity, item);
        child(dialog, 3).performClick();
        return dialog;
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network (null info); any other value gives a connected
        // network of that type, e.g. ConnectivityManager.TYPE_WIFI.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private boolean loggedEnd(int code) {
        // Matches the whole message exactly, e.g. "onInteractionEnd code=3003" after an update tap
        // with no network.
        return ShadowLog.getLogsForTag("UpdateSdk_UpdateSDKImpl").stream().anyMatch(log -> log.msg.equals("onInteractionEnd code=" + code));
    }

    @Test
    public void cancelDismissesAndQuickTapsAreIgnored() {
        AlertDialog dialog = DialogManager.show(activity, item);
        child(dialog, 2).performClick();
        assertFalse(dialog.isShowing());
        // With no network the tap ends with code 3003; a second click on the same dialog must not
        // log another line ending in 3003.
        network(-1);
        AlertDialog second = tapUpdate();
        child(second, 3).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("UpdateSdk_UpdateSDKImpl").stream().filter(log -> log.msg.endsWith("3003")).count());
    }

    @Test
    public void marketItemOpensTheMarketPage() {
        item.inAppMarket = true;
        // With no activity registered for market: views, the tap logs code 3008; once one is
        // registered, the next tap starts it and dismisses the dialog.
        tapUpdate();
        assertTrue(loggedEnd(3008));
        ComponentName detail = new ComponentName("com.hihonor.appmarket", "com.hihonor.appmarket.Detail");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(detail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(detail, filter);
        AlertDialog dialog = tapUpdate();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertTrue(market.getDataString().startsWith("market://details?id=com.dbyter.feynman&appName=null&caller=com.dbyter.feynman"));
        assertEquals("com.hihonor.appmarket", market.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherItemsDownloadByNetwork() {
        network(-1);
        assertFalse(tapUpdate().isShowing());
        assertTrue(loggedEnd(3003));
        network(ConnectivityManager.TYPE_WIFI);
        tapUpdate();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // On wifi the tap queues exactly one download request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        network(ConnectivityManager.TYPE_MOBILE);
        AlertDialog dialog = tapUpdate();
        // On mobile the tap shows a new alert dialog instead of downloading.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // A one-element array lets the lambda store the id, since a lambda cannot assign a local
        // variable.
        long[] started = {0};
        AlertDialog prompt = DialogManager.showDownloadPrompt(activity, item, id -> started[0] = id);
        child(prompt, 2).performClick();
        assertFalse(prompt.isShowing());
        // This assumes consecutive request ids: the id one lower is the request from the wifi tap,
        // limited to NETWORK_WIFI and built from the package name and version code.
        assertEquals(-1, shadowOf(shadowOf(downloads).getRequest(started[0])).getAllowedNetworkTypes());
        DownloadManager.Request wifiOnly = shadowOf(downloads).getRequest(started[0] - 1);
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(wifiOnly).getAllowedNetworkTypes());
        assertTrue(shadowOf(wifiOnly).getUri().toString().endsWith("/download?packageName=com.dbyter.feynman&versionCode=3"));
    }

    @Test
    public void iconReachesTheImageViewAndFailuresAreLogged() throws Exception {
        AlertDialog dialog = DialogManager.show(activity, item);
        ImageView icon = (ImageView) child(dialog, 0);
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round so
        // that posted work can set the drawable.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());
        // run() must return despite the throwing setImageBitmap, and the exception's message must
        // appear in the UpdateSdk_ImageLoader log.
        ImageView broken = new ImageView(activity) {
            @Override
            public void setImageBitmap(Bitmap bitmap) {
                throw new IllegalStateException("recycled");
            }
        };
        new TaskRunnable(4, broken, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).run();
        assertTrue(ShadowLog.getLogsForTag("UpdateSdk_ImageLoader").get(0).msg.contains("recycled"));
    }
}

/*
 * Sends checkUpdateOnline to a real MainActivity with MockWebServer as the version source and
 * checks the reply for each case. A success answers [true] and shows a dialog only for a higher
 * versionCode. Errors answer [code, message, null] lists. The last test runs an HttpCall directly
 * to check its call timeout.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dbyter.feynman.MainActivity;

import io.flutter.plugin.common.MethodCall;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {
    private final MockWebServer server = new MockWebServer();
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * reply starts as the sentinel "none"; the loop polls up to 500 × 10 ms, draining the main
     * looper, until the answer is delivered, and a last idle flushes any dialog work posted with
     * it.
     */
    private Object check(String url) throws InterruptedException {
        Object[] reply = {"none"};
        activity.engine.getDartExecutor().handleMessageFromDart("com.dbyter.app_update",
                new MethodCall("checkUpdateOnline", Map.of("url", url, "updateUrl", "https://update.example/app")), answer -> {
                    // Flutter results are answered on the platform thread only.
                    assertTrue(Looper.getMainLooper().isCurrentThread());
                    reply[0] = answer;
                });
        for (int i = 0; i < 500 && "none".equals(reply[0]); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    private Object check(MockResponse response) throws InterruptedException {
        server.enqueue(response);
        return check(server.url("/version.json").toString());
    }

    @Test
    public void higherVersionShowsTheDialogWhichOpensTheUpdate() throws Exception {
        // versionCode 3 is higher than the app's own version, so a dialog is shown with the
        // description "new".
        Object reply = check(new MockResponse().setBody("{\"versionCode\":3,\"versionName\":\"2.0\",\"description\":\"new\"}"));
        assertEquals(Collections.singletonList(true), reply);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("new", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking OK must start an activity whose data is the updateUrl passed in the call.
        assertEquals("https://update.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionOrEmptyBodyAnswersTrueWithoutDialog() throws Exception {
        // Both versionCode 0 and an empty body count as success: [true] with no dialog built.
        assertEquals(Collections.singletonList(true), check(new MockResponse().setBody("{\"versionCode\":0}")));
        assertEquals(Collections.singletonList(true), check(new MockResponse().setBody("")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serverAndNetworkErrors() throws Exception {
        // An HTTP 500 becomes SERVICE_ERROR with the status in its message.
        assertEquals(Arrays.asList("SERVICE_ERROR", "Service error: 500", null), check(new MockResponse().setResponseCode(500)));
        String closed = server.url("/").toString();
        // With the server shut down, the connection fails and the reply code is NETWORK_ERROR.
        server.shutdown();
        assertEquals("NETWORK_ERROR", ((java.util.List) check(closed)).get(0));
    }

    @Test
    public void badJsonOrTrailingContentIsAServiceError() throws Exception {
        List<Object> error = Arrays.asList("SERVICE_ERROR", "Service error: 200", null);
        // Both truncated JSON and text after the closing brace are rejected as SERVICE_ERROR with
        // status 200.
        assertEquals(error, check(new MockResponse().setBody("{\"versionCode\":")));
        assertEquals(error, check(new MockResponse().setBody("{\"versionCode\":9} x")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void callTimeoutCancelsTheCall() {
        // The headers are delayed 5 s against a 200 ms call timeout, so execute must throw
        // IOException and leave the underlying call canceled.
        server.enqueue(new MockResponse().setHeadersDelay(5, TimeUnit.SECONDS));
        HttpClient client = new HttpClient();
        client.callTimeoutMillis = 200;
        HttpCall call = new HttpCall(client, new SslCertificateHolder().url(server.url("/").toString()).build());
        assertThrows(IOException.class, call::execute);
        assertTrue(call.call.isCanceled());
    }
}

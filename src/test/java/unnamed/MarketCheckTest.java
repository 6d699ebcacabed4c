/*
 * Runs a TaskRunnable update check against a Robolectric activity and records what its
 * UpdateCallback reports: either the NewVerDec found, or a code and message. The store is
 * simulated by installing a package with update_sdk metadata and registering UpdateProvider under
 * its authority, which answers from the JSON in UpdateProvider.offers. When the provider has no
 * offer, the check posts to a MockWebServer whose base URL is passed through a system property.
 * NetUtils.tmpInfo holds the details of the last version found between checks.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.hihonor.appmarket.UpdateProvider;

import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketCheckTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MockWebServer server = new MockWebServer();
    private final List<Object> results = new ArrayList<>();

    @After
    public void stop() throws Exception {
        // offers is static, so it is cleared after each test to keep one test's offers out of the
        // next.
        UpdateProvider.offers.clear();
        server.shutdown();
    }

    private Object check() {
        // The trailing slash is stripped so the request path can be appended to the base URL.
        System.setProperty("appmarket.baseUrl", server.url("/").toString().replaceAll("/$", ""));
        // run is called on the test thread, so the callback has reported by the time it returns.
        new TaskRunnable(6, activity, new UpdateCallback() {
            public void onUpdateFound(NewVerDec newVersion) {
                results.add(newVersion);
            }

            public void onUpdateResult(UpdateVersionInfo result) {
                results.add(result.code + " " + result.message);
            }
        }).run();
        // Takes the first result reported; other results from the same run stay in the list.
        return results.remove(0);
    }

    private void installMarket() {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.hihonor.appmarket";
        market.applicationInfo = new ApplicationInfo();
        market.applicationInfo.packageName = market.packageName;
        market.applicationInfo.metaData = new Bundle();
        market.applicationInfo.metaData.putInt("update_sdk", 1);
        shadowOf(activity.getPackageManager()).installPackage(market);
        // Registers the provider under the store's authority, so queries from the check reach
        // UpdateProvider.offers.
        Robolectric.setupContentProvider(UpdateProvider.class, "com.hihonor.appmarket.update");
    }

    @Test
    public void missingMarketOrNetwork() {
        // With no store package installed, the result is code 10 with a null message.
        assertEquals("10 null", check());
        installMarket();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With the store present but no active network, the result is code 4.
        assertEquals("4 null", check());
    }

    @Test
    public void marketAnswersFromItsOffers() throws Exception {
        installMarket();
        UpdateProvider.offers.put("com.dbyter.feynman", new JSONObject("{\"pkgName\":\"com.dbyter.feynman\",\"versionCode\":7,"
                + "\"versionName\":\"7.0\",\"desc\":\"fixes\",\"apkSize\":900,\"forced\":\"Y\",\"patchInfo\":{\"patchSize\":90}}"));
        NewVerDec found = (NewVerDec) check();
        // The size comes from patchInfo.patchSize (90), not apkSize (900).
        assertEquals(Long.valueOf(90), Long.valueOf(found.size));
        // forced "Y" sets forceUpdate.
        assertTrue(found.forceUpdate);
        assertEquals("fixes", NetUtils.tmpInfo.description);
        assertTrue(NetUtils.tmpInfo.inAppMarket);
        UpdateProvider.offers.get("com.dbyter.feynman").put("versionCode", 0);
        // versionCode 0 reports code 3 and clears tmpInfo.
        assertEquals("3 no newer version", check());
        assertNull(NetUtils.tmpInfo);
    }

    @Test
    public void unknownToTheMarketAsksTheServer() throws Exception {
        installMarket();
        server.enqueue(new MockResponse().setBody("{\"errorCode\":\"0\",\"data\":{\"verCode\":\"3\",\"verName\":\"3.0\",\"fileSize\":10}}"));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":\"0\",\"errorMessage\":\"ok\",\"data\":{\"verCode\":\"0\"}}"));
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":\"5\"}"));
        // The server's fileSize becomes the size, and inAppMarket is false because the answer did
        // not come from the store.
        assertEquals(10, ((NewVerDec) check()).size);
        assertFalse(NetUtils.tmpInfo.inAppMarket);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /distapi/updatersdkapi/v1/detail/base/query HTTP/1.1", request.getRequestLine());
        assertEquals("com.dbyter.feynman", new JSONObject(request.getBody().readUtf8()).getString("packageName"));
        assertEquals("com.dbyter.feynman", request.getHeader("x-package-name"));
        // A server verCode of 0 gives code 1 with the server's errorCode and errorMessage.
        assertEquals("1 respondCode:0, msg:ok", check());
        // An empty body is reported as code -1, "response data is null".
        assertEquals("1 respondCode:-1, msg:response data is null", check());
        // errorCode 5 with no message yields "msg:null".
        assertEquals("1 respondCode:5, msg:null", check());
    }
}

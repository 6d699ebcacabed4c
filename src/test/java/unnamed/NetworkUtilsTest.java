/*
 * Checks how request metrics become report parameters, including error-code choice and message
 * masking, and also covers tagged logging, exception wrapping, MIME parsing, deflate and
 * little-endian helpers, app-detail request building and response parsing, new-version
 * notification and tooltips. report() fills a RequestMetrics with fixed timings so that only the
 * exception and URL vary, and the coding checks read just error_code from the resulting ordered
 * map. Logging results are read back through ShadowLog. The update tests go through static
 * NetUtils state (tmpInfo and isStepStart).
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    /**
     * Provides the application context needed by the detail-request builder and the response
     * parser.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fixed timings (start 1, end 5, total 4) and errorCode 200 isolate the exception and URL.
     * exceptionName starts empty, and the later check expects buildReportParams to fill it from
     * the exception.
     */
    private static LinkedHashMap<String, Object> report(Throwable exception, String url) {
        RequestMetrics metrics = new RequestMetrics();
        metrics.exception = exception;
        metrics.errorCode = 200;
        metrics.exceptionName = "";
        metrics.url = url;
        metrics.startTime = 1;
        metrics.endTime = 5;
        metrics.totalTime = 4;
        return NetworkUtils.buildReportParams(metrics);
    }

    private static Object code(Throwable exception) {
        return report(exception, "https://api.example/x").get("error_code");
    }

    @Test
    public void reportForACleanRequest() {
        // Keys come out in insertion order. domain is the URL host, and a string that is not a URL
        // leaves the key out entirely. req_total_time is stored as a Long.
        LinkedHashMap<String, Object> params = report(null, "https://api.example/x");
        assertEquals(Arrays.asList("error_code", "exception_name", "domain", "req_start_time", "req_end_time", "req_total_time"),
                Arrays.asList(params.keySet().toArray()));
        assertEquals(200, params.get("error_code"));
        assertEquals("api.example", params.get("domain"));
        assertEquals(4L, params.get("req_total_time"));
        assertFalse(report(null, "not a url").containsKey("domain"));
    }

    @Test
    public void reportCodesFromMessagesThenTypes() {
        // Each plain IOException is coded by a phrase in its message, with "other" falling to
        // 10000802. "connection reset; socket closed" gives 10000401 rather than 10000406, so the
        // reset phrase takes precedence over "socket closed".
        Object[][] phrases = {{"unexpected end of stream", 10000800}, {"Unable to resolve host", 10000300}, {"read error", 10000601},
                {"connection reset; socket closed", 10000401}, {"software caused connection abort", 10000402},
                {"failed to connect to", 10000403}, {"connection refused", 10000404}, {"connection timed out", 10000400},
                {"no route to host", 10000301}, {"network is unreachable", 10000200}, {"socket closed", 10000406}, {"other", 10000802}};
        for (Object[] phrase : phrases) {
            assertEquals((String) phrase[0], phrase[1], code(new IOException((String) phrase[0])));
        }
        // A message-less UnknownHostException gets the generic 10000802, while one with message
        // "x" gets 10000300.
        assertEquals(10000802, code(new UnknownHostException()));
        // Timeouts are split by message: "Read timed out" gives 10000600, "write" gives 10000700,
        // "connect timed out" gives 10000400 (the same code as the "connection timed out" phrase),
        // and anything else gives 10000803.
        assertEquals(10000600, code(new SocketTimeoutException("Read timed out")));
        assertEquals(10000700, code(new SocketTimeoutException("write")));
        assertEquals(10000400, code(new SocketTimeoutException("connect timed out")));
        assertEquals(10000803, code(new SocketTimeoutException("timeout")));
        // Several IOException subtypes each carry their own code. InterruptedIOException is split
        // again by the shutdown message: 10000405 with it, 10000804 without it.
        assertEquals(10000403, code(new ConnectException("x")));
        assertEquals(10000301, code(new NoRouteToHostException("x")));
        assertEquals(10000500, code(new SSLProtocolException("x")));
        assertEquals(10000501, code(new SSLHandshakeException("x")));
        assertEquals(10000502, code(new SSLPeerUnverifiedException("x")));
        assertEquals(10000300, code(new UnknownHostException("x")));
        assertEquals(10000405, code(new InterruptedIOException("Connection has been shut down")));
        assertEquals(10000804, code(new InterruptedIOException("x")));
        assertEquals(10000801, code(new ProtocolException("x")));
        // exception_name is the simple class name. message is masked: "secret" becomes "s*c*e*"
        // because every second character is replaced by '*'.
        LinkedHashMap<String, Object> params = report(new IOException("secret"), "https://api.example/x");
        assertEquals("IOException", params.get("exception_name"));
        assertEquals("s*c*e*", params.get("message"));
    }

    @Test
    public void loggingCarriesTheCallerAndMasks() {
        // Clearing the log first makes the count cover only this test. Priority 4 is logged and
        // priority 2 is dropped. A %d format given "x" logs a warning under the logger's own tag
        // instead of the message, so three entries end up under the "NetworkKit_"-prefixed tag.
        ShadowLog.clear();
        NetworkUtils.logSerializable(4, "T", "hello");
        NetworkUtils.logSerializable(2, "T", "dropped");
        NetworkUtils.logFormatted(4, "T", "%d items", 3);
        NetworkUtils.logFormatted(4, "T", "%d items", "x");
        NetworkUtils.logError("T", "bad");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NetworkKit_T");
        assertEquals(3, logs.size());
        // Each message starts with four pipe-separated caller fields, the last of them numeric,
        // before the text itself.
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches(".+\\|.+\\|.+\\|\\d+\\|hello"));
        assertTrue(logs.get(1).msg.endsWith("|3 items"));
        assertEquals(Log.ERROR, logs.get(2).type);
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("NetworkKit_NetworkKit_Logger").get(0);
        assertTrue(warning.msg.endsWith("log format error%d items"));
        // Depth 2 resolves to this test method, and a depth beyond the stack gives "" instead of
        // throwing.
        assertTrue(NetworkUtils.getCallerInfo(2).contains("|loggingCarriesTheCallerAndMasks|"));
        assertEquals("", NetworkUtils.getCallerInfo(10000));
        // Characters at odd positions are masked ("abcdef" becomes "a*c*e*"), and null is returned
        // as null.
        assertEquals("a*c*e*", NetworkUtils.maskString("abcdef"));
        assertNull(NetworkUtils.maskString(null));
    }

    @Test
    public void exceptionsAreWrappedUnlessDebugLogging() {
        Exception e = new IOException("private", new IllegalStateException("inner"));
        // Each throwable in the chain is replaced by a ThrowableWrapper whose message is the
        // original class name, so the text "private" is not carried over.
        Throwable wrapped = NetworkUtils.wrapException(e);
        assertTrue(wrapped instanceof ThrowableWrapper);
        assertEquals(IOException.class.getName(), wrapped.getMessage());
        assertEquals(IllegalStateException.class.getName(), wrapped.getCause().getMessage());
        // Once DEBUG is loggable for the "NetworkKit_" tag, wrapException returns the original
        // exception itself.
        ShadowLog.setLoggable("NetworkKit_", Log.DEBUG);
        assertSame(e, NetworkUtils.wrapException(e));
    }

    @Test
    public void mimeTypesAndBodies() {
        // Parameters come back as alternating names and values. Double and single quotes are
        // stripped, an empty single-quoted value is kept as the literal '', and the trailing "; "
        // adds nothing.
        MimeType type = NetworkUtils.parseMimeType("Text/HTML; charset=\"utf-8\"; q='x'; a=''; ");
        assertEquals(Arrays.asList("charset", "utf-8", "q", "x", "a", "''"), Arrays.asList(type.parameterNamesAndValues));
        // A parameter with an empty name throws, and the message quotes the bad segment; a type
        // with no slash also throws.
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, () -> NetworkUtils.parseMimeType("text/plain; =x"));
        assertTrue(bad.getMessage().startsWith("Parameter is not formatted correctly: \"=x\""));
        assertThrows(IllegalArgumentException.class, () -> NetworkUtils.parseMimeType("text"));
        // GET and HEAD may not carry a body, but POST may.
        assertFalse(NetworkUtils.permitsRequestBody("GET"));
        assertFalse(NetworkUtils.permitsRequestBody("HEAD"));
        assertTrue(NetworkUtils.permitsRequestBody("POST"));
    }

    @Test
    public void bytesDeflateInflateAndLittleEndian() throws Exception {
        // Repeated text gives deflate something to compress. inflate reads exactly the given
        // number of compressed bytes and must produce exactly the given output length.
        byte[] original = "hello hello hello hello".getBytes();
        byte[] deflated = NetworkUtils.deflate(original);
        File file = File.createTempFile("deflated", ".bin");
        Files.write(file.toPath(), deflated);
        assertArrayEquals(original, NetworkUtils.inflate(new FileInputStream(file), deflated.length, original.length));
        // Asking for one more compressed byte than the file holds throws IllegalStateException,
        // and so do bytes that are not deflate data.
        assertThrows(IllegalStateException.class, () -> NetworkUtils.inflate(new FileInputStream(file), deflated.length + 1, original.length));
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        assertThrows(IllegalStateException.class, () -> NetworkUtils.inflate(new FileInputStream(file), 4, 10));
        // readFully throws when the stream ends before the requested count, here 3 of 4 bytes.
        assertThrows(IllegalStateException.class, () -> NetworkUtils.readFully(new ByteArrayInputStream(new byte[3]), 4));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 4660 is 0x1234, written low byte first as 0x34 0x12. writeShort(70000) keeps only the
        // low 16 bits: 70000 is 0x11170, so 0x1170 is written as 0x70 0x11 and reads back as 4464.
        NetworkUtils.writeLittleEndian(out, 4660, 2);
        NetworkUtils.writeShort(out, 70000);
        assertArrayEquals(new byte[]{0x34, 0x12, 0x70, 0x11}, out.toByteArray());
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        assertEquals(4660, NetworkUtils.readLittleEndian(in, 2));
        assertEquals(4464, NetworkUtils.readLittleEndian(in, 2));
    }

    @Test
    public void detailRequestNamesThePackageAndTheMarket() throws Exception {
        // The request is JSON text. The package name appears both at the top level and in
        // terminalInfo, and oldVercode must equal thirdApkVer. androidApiVersion follows the
        // runner's level of 35.
        JSONObject params = new JSONObject(NetworkUtils.buildDetailRequestParams(context, "com.dbyter.feynman"));
        assertEquals("com.dbyter.feynman", params.getString("packageName"));
        JSONObject terminal = params.getJSONObject("terminalInfo");
        assertEquals("com.hihonor.appmarket", terminal.getString("pName"));
        assertEquals("com.dbyter.feynman", terminal.getString("thirdPkgName"));
        assertEquals(params.getLong("oldVercode"), terminal.getLong("thirdApkVer"));
        assertEquals(9, terminal.getInt("requestSource"));
        assertEquals(35, terminal.getInt("androidApiVersion"));
    }

    /**
     * Wraps the item JSON in a success envelope with errorCode "0" and returns the first parsed
     * item.
     */
    private AppInfoItem parse(String data) {
        AppInfoResult result = NetworkUtils.parseAppDetailResponse(context, "{\"errorCode\":\"0\",\"data\":" + data + "}");
        return (AppInfoItem) ((List) result.data).get(0);
    }

    @Test
    public void detailAnswerParsing() {
        // verCode stays as text. The diffApk size becomes patchInfo.patchSize and sets patchType
        // to 1.
        AppInfoItem item = parse("{\"verCode\":\"200\",\"verName\":\"2.0\",\"verUptDes\":\"notes\",\"fileSize\":100,"
                + "\"diffApk\":{\"fileSize\":5},\"forced\":\"Y\",\"packageStrategy\":{\"forceUpdate\":1,"
                + "\"targetVersionInfos\":[{\"start\":5,\"end\":9},{\"start\":0,\"end\":1}]}}");
        assertEquals("200", item.versionCode);
        assertEquals("notes", item.description);
        assertEquals(5, item.patchInfo.patchSize);
        assertEquals(1, item.patchType);
        // The forced value ends up following the strategy's forceUpdate rather than the raw field:
        // forceUpdate 1 gives "N" and forceUpdate 0 gives "Y". With no strategy, a lowercase "y"
        // is normalized to "Y".
        assertEquals("N", item.forced);
        assertTrue(item.valid);
        assertEquals("Y", parse("{\"forced\":\"y\"}").forced);
        assertEquals("Y", parse("{\"packageStrategy\":{\"forceUpdate\":0}}").forced);
        // With only the 5..9 target range the version code comes back null, whereas adding a 0..1
        // range kept "200".
        assertNull(parse("{\"verCode\":\"2\",\"packageStrategy\":{\"targetVersionInfos\":[{\"start\":5,\"end\":9}]}}").versionCode);
        // A nonzero errorCode keeps the code and yields an empty data list rather than null.
        AppInfoResult empty = NetworkUtils.parseAppDetailResponse(context, "{\"errorCode\":\"7\",\"errorMessage\":\"no\"}");
        assertEquals("7", empty.code);
        assertTrue(((List) empty.data).isEmpty());
    }

    @Test
    public void newVersionIsStoredBeforeTheCallback() {
        // The callback asserts that the item is already stored in NetUtils.tmpInfo by the time
        // onUpdateFound runs. patchType 1 reports the patch size 5, and "Y" gives forceUpdate
        // true; onUpdateResult must not be called.
        AppInfoItem item = new AppInfoItem();
        item.versionName = "2.0";
        item.apkSize = 100;
        item.patchType = 1;
        item.patchInfo = new DiffApkInfo();
        item.patchInfo.patchSize = 5;
        item.forced = "Y";
        NewVerDec[] found = new NewVerDec[1];
        NetUtils.notifyNewVersion(item, new UpdateCallback() {
            public void onUpdateFound(NewVerDec newVersion) {
                assertSame(item, NetUtils.tmpInfo);
                found[0] = newVersion;
            }

            public void onUpdateResult(UpdateVersionInfo result) {
                fail();
            }
        });
        assertEquals(5, found[0].size);
        assertTrue(found[0].forceUpdate);
        // patchType 0 reports the full apkSize of 100. A lowercase "y" does not count as forced
        // here, so this check is case-sensitive.
        item.patchType = 0;
        item.forced = "y";
        NetUtils.notifyNewVersion(item, new UpdateCallback() {
            public void onUpdateFound(NewVerDec newVersion) {
                found[0] = newVersion;
            }

            public void onUpdateResult(UpdateVersionInfo result) {
            }
        });
        assertEquals(100, found[0].size);
        assertFalse(found[0].forceUpdate);
        // onInteractionEnd(3003) clears the static step flag that was set just before.
        NetUtils.isStepStart = true;
        NetUtils.onInteractionEnd(3003);
        assertFalse(NetUtils.isStepStart);
    }

    @Test
    public void tooltipSetAndCleared() {
        // Setting text and then null checks that the tooltip is both set and cleared.
        View view = new View(context);
        NetworkUtils.setTooltipText(view, "hint");
        assertEquals("hint", view.getTooltipText());
        NetworkUtils.setTooltipText(view, null);
        assertNull(view.getTooltipText());
    }
}

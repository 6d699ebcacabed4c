/*
 * Exercises a set of static helpers under Robolectric: version and number parsing, bounded
 * system-property reads, public-key pinning and TLS protocol choice by API level, progressions and
 * lazy values, coroutine flow fusion and dispatched resumption, and Flutter channel handler
 * registration. Each test builds its inputs directly, calls NetUtils or NetworkUtils, and checks
 * either the return value or the state left in the objects it passed in. The pin and TLS test
 * rewrites Build.VERSION.SDK_INT and restores it in a finally block. System properties set here
 * stay set for the rest of the JVM run.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.http.SslCertificate;
import android.os.Build;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElementKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {
    /**
     * The tests use this certificate's public key for the pin check and its subject and expiry for
     * the SslCertificate channel checks.
     */
    private static final String PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBqjCCAU+gAwIBAgIUOh0nJT/gdRBxNwowuXxYE4CAzqowCgYIKoZIzj0EAwIw\n"
            + "KTEVMBMGA1UEAwwMZmV5bm1hbi50ZXN0MRAwDgYDVQQKDAdGZXlubWFuMCAXDTI2\n"
            + "MTIxNjEyMzU1MloYDzIxMjYxMTIyMTIzNTUyWjApMRUwEwYDVQQDDAxmZXlubWFu\n"
            + "LnRlc3QxEDAOBgNVBAoMB0ZleW5tYW4wWTATBgcqhkjOPQIBBggqhkjOPQMBBwNC\n"
            + "AASWeIVYmeHrdwMDhB0D/R7KA3j1MMfQPB3BxdKiGKduCgFIWdEV6JpQKjLr7E37\n"
            + "L+zjYvc3NIMqxnFAV0BZnBTXo1MwUTAdBgNVHQ4EFgQUJacyJKvwA9lYWJ9MmvA/\n"
            + "5oBUPFcwHwYDVR0jBBgwFoAUJacyJKvwA9lYWJ9MmvA/5oBUPFcwDwYDVR0TAQH/\n"
            + "BAUwAwEB/zAKBggqhkjOPQQDAgNJADBGAiEAgPs8yCasMvdZOIhP2t2ZRpVqyDml\n"
            + "MVH7lr1wexhBSNkCIQCaEOvdBW72quJPYx9lI27fzCLWWc5akGkd0bLg8U0MSw==\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Builds a new X509Certificate on every call, so no test can change another's copy; getBytes
     * with the default charset is enough because PEM text is ASCII.
     */
    private static X509Certificate certificate() throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(PEM.getBytes()));
    }

    @Test
    public void versionsNumbersAndProperties() {
        // The text after the dash becomes the suffix and the three dotted parts become numbers. A
        // version with no dash gets an empty suffix, while two parts or blank input give null
        // rather than an exception.
        Version version = NetUtils.parseVersion("1.22.3-beta");
        assertEquals(Arrays.asList(1, 22, 3, "beta"), Arrays.asList(version.major, version.minor, version.patch, version.suffix));
        assertEquals("", NetUtils.parseVersion("1.2.3").suffix);
        assertNull(NetUtils.parseVersion("1.2"));
        assertNull(NetUtils.parseVersion(" "));
        assertEquals(new BigDecimal("1.5"), NetUtils.parseBigDecimal("1.5"));
        // An exponent as large as -20000 must be refused with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> NetUtils.parseBigDecimal("1e-20000"));
        // A 10001-digit string must be refused as too long, and the expected message echoes only
        // its first 30 characters followed by "...".
        char[] digits = new char[10001];
        Arrays.fill(digits, '1');
        NumberFormatException tooLong = assertThrows(NumberFormatException.class, () -> NetUtils.parseBigDecimal(new String(digits)));
        assertEquals("Number string too large: " + new String(digits, 0, 30) + "...", tooLong.getMessage());

        // systemProp(name, default, min, max) returns the default 5 when the property is unset and
        // 7 when "7" lies in [1,10]. The same 7 checked against [8,10] throws
        // IllegalStateException.
        assertEquals(5, NetUtils.systemProp("feynman.unset", 5, 1, 10));
        System.setProperty("feynman.prop", "7");
        assertEquals(7, NetUtils.systemProp("feynman.prop", 5, 1, 10));
        assertThrows(IllegalStateException.class, () -> NetUtils.systemProp("feynman.prop", 5, 8, 10));
        // A non-numeric value throws. The value 3000000 throws when the third argument is 0 and is
        // returned when it is 8.
        System.setProperty("feynman.prop", "x");
        assertThrows(IllegalStateException.class, () -> NetUtils.systemPropInt("feynman.prop", 5, 0));
        System.setProperty("feynman.prop", "3000000");
        assertThrows(IllegalStateException.class, () -> NetUtils.systemPropInt("feynman.prop", 5, 0));
        assertEquals(3000000, NetUtils.systemPropInt("feynman.prop", 5, 8));

        // An empty or unset key reads back as "UNKNOWN" instead of null, and the SDK-version key
        // is expected to read "35" under this runner.
        assertEquals("UNKNOWN", NetUtils.getSystemProperty(""));
        assertEquals("UNKNOWN", NetUtils.getSystemProperty("feynman.unset"));
        assertEquals("35", NetUtils.getSystemProperty("ro.build.version.sdk"));
        // 2011 is the first year of the pair that idxPrefix accepts; 2010 is rejected.
        assertTrue(NetUtils.idxPrefix(2011));
        assertFalse(NetUtils.idxPrefix(2010));
        // safeSubstring(start, s) returns s from start onward, and gives "" when start lies past
        // the end (3 on "hi") or is negative.
        assertEquals("llo", NetworkUtils.safeSubstring(2, "hello"));
        assertEquals("", NetworkUtils.safeSubstring(3, "hi"));
        assertEquals("", NetworkUtils.safeSubstring(-1, "hi"));
    }

    @Test
    public void pinAndTlsByApiLevel() throws Exception {
        X509Certificate certificate = certificate();
        // Computes the expected pin independently: SHA-256 over the DER-encoded public key,
        // standard Base64, then the "sha256/" prefix.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
        assertEquals("sha256/" + Base64.getEncoder().encodeToString(digest), NetUtils.pin(certificate));

        // Uses an unconnected socket from the default context. enableTlsProtocols replaces its
        // enabled list, so the same socket can be checked again after the SDK level changes.
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        NetUtils.enableTlsProtocols(socket);
        // At the runner's default level, TLSv1.3 is enabled ahead of TLSv1.2 and getSslContext
        // asks for TLSv1.3.
        assertEquals(Arrays.asList("TLSv1.3", "TLSv1.2"), Arrays.asList(socket.getEnabledProtocols()));
        assertEquals("TLSv1.3", NetUtils.getSslContext().getProtocol());
        // Saves the real level so the finally block can put it back; without that, the static
        // change would carry into later tests.
        int sdk = Build.VERSION.SDK_INT;
        // At API 28 only TLSv1.2 stays enabled and the context falls back to TLSv1.2.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            NetUtils.enableTlsProtocols(socket);
            assertEquals(Collections.singletonList("TLSv1.2"), Arrays.asList(socket.getEnabledProtocols()));
            assertEquals("TLSv1.2", NetUtils.getSslContext().getProtocol());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void progressionsAndLazies() {
        // The result is the last value reached from start in steps of step without passing end.
        // Traces: 1,4,7,10 gives 10; 1,4,7 stops before 10>9, giving 7; -8,-5 stops before -2>-4,
        // giving -5; 10,7,4 stops before 1<2, giving 4. With start 5 above end 1 and a positive
        // step the range is empty and end 1 comes back. A zero step throws.
        assertEquals(10, NetUtils.getProgressionLastElement(1, 10, 3));
        assertEquals(7, NetUtils.getProgressionLastElement(1, 9, 3));
        assertEquals(-5, NetUtils.getProgressionLastElement(-8, -4, 3));
        assertEquals(4, NetUtils.getProgressionLastElement(10, 2, -3));
        assertEquals(1, NetUtils.getProgressionLastElement(5, 1, 2));
        assertThrows(IllegalArgumentException.class, () -> NetUtils.getProgressionLastElement(1, 2, 0));
        // The calls array counts how often each initializer runs. Getting 1 on repeated reads
        // shows that each initializer ran exactly once, and the safe lazy reports uninitialized
        // until its first read.
        int[] calls = new int[2];
        Lazy safe = NetUtils.lazy(() -> ++calls[0]);
        Lazy unsafe = NetUtils.unsafeLazy(() -> ++calls[1]);
        assertFalse(safe.isInitialized());
        assertEquals(1, safe.getValue());
        assertEquals(1, safe.getValue());
        assertEquals(1, unsafe.getValue());
        assertEquals(1, unsafe.getValue());
        assertTrue(unsafe.isInitialized());
    }

    /**
     * Wraps an empty flow so that only context, capacity and overflow policy affect what fuse
     * does.
     */
    private static ChannelFlowOperatorImpl flow(CoroutineContext context, int capacity, BufferOverflow overflow) {
        return new ChannelFlowOperatorImpl(FlowKt.emptyFlow(), context, capacity, overflow);
    }

    @Test
    public void fuseCombinesCapacitiesAndKeepsOverflow() {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        ChannelFlowOperatorImpl flow = flow(EmptyCoroutineContext.INSTANCE, 64, suspend);
        // Existing capacity 64 plus requested 64 gives 128, and the result takes on the new
        // context.
        ChannelFlowOperatorImpl added = (ChannelFlowOperatorImpl) NetUtils.fuse(flow, Dispatchers.getIO(), 64, suspend, 0);
        assertEquals(128, added.capacity);
        assertSame(Dispatchers.getIO(), added.context);
        // With flag bits 1|2|4, fuse returns the same instance even though a different capacity
        // and overflow were asked for.
        assertSame(flow, NetUtils.fuse(flow, Dispatchers.getIO(), 5, BufferOverflow.DROP_OLDEST, 1 | 2 | 4));
        // When either side is -3 or -2, the other side's capacity wins: a request of -3 or -2
        // keeps 64, and an existing -3 or -2 with a request of 10 gives 10.
        assertEquals(64, ((ChannelFlowOperatorImpl) NetUtils.fuse(flow, Dispatchers.getIO(), -3, suspend, 0)).capacity);
        assertEquals(10, ((ChannelFlowOperatorImpl) NetUtils.fuse(flow(EmptyCoroutineContext.INSTANCE, -3, suspend), Dispatchers.getIO(), 10, suspend, 0)).capacity);
        assertEquals(10, ((ChannelFlowOperatorImpl) NetUtils.fuse(flow(EmptyCoroutineContext.INSTANCE, -2, suspend), Dispatchers.getIO(), 10, suspend, 0)).capacity);
        assertEquals(64, ((ChannelFlowOperatorImpl) NetUtils.fuse(flow, Dispatchers.getIO(), -2, suspend, 0)).capacity);
        // 64 plus (MAX_VALUE - 10) would overflow int, so the sum is clamped to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((ChannelFlowOperatorImpl) NetUtils.fuse(flow, Dispatchers.getIO(), Integer.MAX_VALUE - 10, suspend, 0)).capacity);
        // A SUSPEND request keeps an existing DROP_LATEST policy. A DROP_OLDEST request replaces
        // both the policy and the capacity, giving 3 rather than 64+3.
        ChannelFlowOperatorImpl dropping = flow(EmptyCoroutineContext.INSTANCE, 1, BufferOverflow.DROP_LATEST);
        ChannelFlowOperatorImpl kept = (ChannelFlowOperatorImpl) NetUtils.fuse(dropping, Dispatchers.getIO(), 3, suspend, 0);
        assertEquals(BufferOverflow.DROP_LATEST, kept.onBufferOverflow);
        ChannelFlowOperatorImpl replaced = (ChannelFlowOperatorImpl) NetUtils.fuse(flow, Dispatchers.getIO(), 3, BufferOverflow.DROP_OLDEST, 0);
        assertEquals(Arrays.asList(3, BufferOverflow.DROP_OLDEST), Arrays.asList(replaced.capacity, replaced.onBufferOverflow));
    }

    /**
     * takeState returns the fixed state, so resume receives exactly the value or CompletedFailure
     * being tested.
     */
    private static DispatchedTask task(Object state) {
        return new DispatchedTask() {
            public Object takeState() {
                return state;
            }
        };
    }

    @Test
    public void resumeDeliversValuesAndFailuresInTheRightContext() {
        List<Object> results = new ArrayList<>();
        // Records what resume passes to resumeWith. A plain value arrives unchanged, while a
        // CompletedFailure arrives as a FailureResult holding the same exception instance.
        Continuation<Object> delegate = new ContinuationImpl(EmptyCoroutineContext.INSTANCE, null) {
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        NetUtils.resume(task("value"), delegate, false);
        IllegalStateException failure = new IllegalStateException();
        NetUtils.resume(task(new CompletedFailure(failure)), delegate, false);
        assertEquals("value", results.get(0));
        assertSame(failure, ((FailureResult) results.get(1)).exception);

        // While resuming through a DispatchedContinuation with the last argument true, the
        // continuation sees "inside". Afterwards the thread sees "outside" again, so the context
        // element is installed only for the duration of the call.
        ThreadLocal<String> local = new ThreadLocal<>();
        local.set("outside");
        Object element = ThreadContextElementKt.asContextElement(local, "inside");
        ContinuationImpl inner = new ContinuationImpl((CoroutineContext) element, null) {
            public void resumeWith(Object result) {
                results.add(local.get() + ":" + result);
            }
        };
        NetUtils.resume(task("v"), new DispatchedContinuation(Dispatchers.getUnconfined(), inner, element), true);
        assertEquals("inside:v", results.get(2));
        assertEquals("outside", local.get());
        // unwrapFailure turns a FailureResult back into a CompletedFailure with the same cause,
        // and passes other values through unchanged.
        assertSame(failure, ((CompletedFailure) NetworkUtils.unwrapFailure(new FailureResult(failure))).cause);
        assertEquals("x", NetworkUtils.unwrapFailure("x"));
    }

    @Test
    public void webviewChannelsInstallAndRemoveHandlers() throws Exception {
        DartExecutor messenger = new DartExecutor();
        InstanceManager manager = new InstanceManager(new InstanceManagerApi(messenger));
        // One strong and one weak entry let the effect of each channel be told apart.
        // removeStrongReference for id 1 empties only the strong map, and clear also empties the
        // weak map and replies with a one-element list holding null.
        manager.strongInstances.put(1L, "one");
        manager.weakInstances.put(2L, new java.lang.ref.WeakReference<>("two"));
        NetUtils.setUpMessageHandlers(messenger, manager);
        String prefix = "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.";
        List<Object> replies = new ArrayList<>();
        messenger.handleMessageFromDart(prefix + "removeStrongReference", Collections.singletonList(1L), replies::add);
        assertTrue(manager.strongInstances.isEmpty());
        assertFalse(manager.weakInstances.isEmpty());
        messenger.handleMessageFromDart(prefix + "clear", null, replies::add);
        assertTrue(manager.weakInstances.isEmpty());
        assertEquals(Collections.singletonList(null), replies.get(1));
        // Passing a null manager unregisters every handler that the earlier setup installed.
        NetUtils.setUpMessageHandlers(messenger, null);
        assertTrue(messenger.handlers.isEmpty());

        NetworkUtils.setUpSslCertificateApi(messenger, new SslCertificateApi(new SslCertificateHolder()));
        // The handler map was empty before this call, so the SslCertificate API registers five
        // channels.
        assertEquals(5, messenger.handlers.size());
        SslCertificate certificate = new SslCertificate(certificate());
        String ssl = "dev.flutter.pigeon.webview_flutter_android.SslCertificate.";
        // The first element of each reply holds the result: the issued-to DName for getIssuedTo,
        // and the expiry in epoch milliseconds for getValidNotAfterMsSinceEpoch.
        messenger.handleMessageFromDart(ssl + "getIssuedTo", Collections.singletonList(certificate), replies::add);
        assertEquals("feynman.test", ((SslCertificate.DName) ((List) replies.get(2)).get(0)).getCName());
        messenger.handleMessageFromDart(ssl + "getValidNotAfterMsSinceEpoch", Collections.singletonList(certificate), replies::add);
        assertEquals(certificate().getNotAfter().getTime(), ((List) replies.get(3)).get(0));
        // A wrong-typed argument is not thrown back to the caller; the reply's first element is
        // the exception's simple class name.
        messenger.handleMessageFromDart(ssl + "getX509Certificate", Collections.singletonList("not a certificate"), replies::add);
        assertEquals("ClassCastException", ((List) replies.get(4)).get(0));
        NetworkUtils.setUpSslCertificateApi(messenger, null);
        assertTrue(messenger.handlers.isEmpty());
    }
}

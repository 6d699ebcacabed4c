/*
 * Groups unrelated static helpers: a reflective Android system-property lookup, callbacks for
 * update checks, merging channel-flow settings, integer progression math, lazy-value factories,
 * version and decimal parsing, building a public-key pin, resuming a coroutine continuation,
 * choosing the TLS version, registering message channel handlers, and reading bounded JVM system
 * properties. The only shared state is in static fields. notifyNewVersion stores the latest found
 * update in tmpInfo before invoking the callback, and onInteractionEnd clears isStepStart. Apart
 * from these, each method works only from its arguments.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import okio.ByteString;

public abstract class NetUtils {
    public static final String cipherSuites[] = {"TLS_RSA","CBC","TEA","SHA0","MD2","MD4","RIPEMD","NULL","RC4","DES","DESX" ,"DES40","RC2","MD5","ANON","TLS_EMPTY_RENEGOTIATION_INFO_SCSV"};
    public static volatile long timestamp;
    public static volatile boolean isStepStart;
    /**
     * Holds the AppInfoItem most recently passed to notifyNewVersion.
     */
    public static AppInfoItem tmpInfo;
    public static final String validMethodStrs[] = {"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256","TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384","TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256","TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384","TLS_DHE_RSA_WITH_AES_128_GCM_SHA256","TLS_DHE_RSA_WITH_AES_256_GCM_SHA384","TLS_DHE_DSS_WITH_AES_128_GCM_SHA256","TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"};
    public static volatile int ProgressNum = -1;
    public static final BoundedQueue FSMCache = new BoundedQueue(5);
    public static volatile String buf;
    public static WeakReference tmpTaskAnchor;

    /**
     * Calls the static SystemProperties.get(key, default) through reflection, with "UNKNOWN" as
     * the default. Only an empty property name can trigger the first guard, because the other two
     * checks test non-empty constants. Any reflection failure is logged and also yields "UNKNOWN".
     */
    public static String getSystemProperty(String property) {
        if (TextUtils.isEmpty("get") || TextUtils.isEmpty(property) || TextUtils.isEmpty("android.os.SystemProperties")) {
            NetworkUtils.logSerializable(5, "k0", "reflect class for method has exception.");
            return "UNKNOWN";
        }
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            // get is static, so the Class object passed as the receiver is ignored by invoke.
            return (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, property, "UNKNOWN");
        } catch (Exception e) {
            Log.e("NetworkKit_" + "k0", NetworkUtils.appendCallerInfo("getProperty catch exception: ", 5), NetworkUtils.wrapException(e));
            return "UNKNOWN";
        }
    }

    public static void onInteractionEnd(int code) {
        AppLog.info("UpdateSDKImpl", "onInteractionEnd code=" + code);
        isStepStart = false;
    }

    /**
     * Builds a NewVerDec from the update item. forceUpdate is true only when forced equals "Y"
     * exactly, so null or "y" give false. tmpInfo is set before the callback runs, so the callback
     * can already read it.
     */
    public static void notifyNewVersion(AppInfoItem appInfo, UpdateCallback callback) {
        AppLog.info("UpdateSDKImpl", "find new version, " + appInfo.versionName);
        String versionName = appInfo.versionName;
        String releaseNotes = appInfo.description;
        DiffApkInfo diffApk;
        long size;
        // A differential package reports its own size.
        if (appInfo.patchType != 0 && (diffApk = appInfo.patchInfo) != null) {
            size = diffApk.patchSize;
        } else {
            size = appInfo.apkSize;
        }
        String hash = appInfo.hash;
        boolean forceUpdate = "Y".equals(appInfo.forced);
        NewVerDec newVerDec = new NewVerDec(0, "", versionName, releaseNotes, size, hash, forceUpdate, null, null, null, 0);
        tmpInfo = appInfo;
        callback.onUpdateFound(newVerDec);
    }

    /**
     * Logs the status and returns true only for 2009, 2003, 2004 and 2011.
     */
    public static boolean idxPrefix(int i) {
        AppLog.info("UpdateSDKImpl", "current status=" + i);
        if (2009 != i && 2003 != i && 2004 != i && 2011 != i) {
            return false;
        }
        return true;
    }

    /**
     * Rejects strings longer than 10000 characters; the error message quotes only their first 30
     * characters.
     */
    public static void checkNumberLength(String number) {
        if (number.length() > 10000) {
            ErrorUtils.throwNumberFormat(number.substring(0, 30), "...", "Number string too large: ");
        }
    }

    // Merges the requested context, capacity and overflow mode into the existing channel flow.
    public static Flow fuse(ChannelFlowOperatorImpl channelFlow, CoroutineDispatcher dispatcher, int capacity, BufferOverflow onBufferOverflow, int mask) {
        // Mask bit 1 drops the given dispatcher, bit 2 forces capacity to -3, and bit 4 forces
        // SUSPEND, so those arguments are ignored when their bits are set.
        CoroutineContext context = dispatcher;
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            capacity = -3;
        }
        int overflowDefault = mask & 4;
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        if (overflowDefault != 0) {
            onBufferOverflow = suspend;
        }
        BufferOverflow currentOverflow = channelFlow.onBufferOverflow;
        int currentCapacity = channelFlow.capacity;
        CoroutineContext currentContext = channelFlow.context;
        // The existing context is added on top, so its elements override those of the requested
        // context when keys clash.
        CoroutineContext newContext = context.plus(currentContext);
        // With SUSPEND, the capacities are combined and the existing overflow mode is kept. A
        // current capacity of -3 yields the requested one, and a requested -3 yields the current
        // one. A current -2 keeps the requested value, a requested -2 takes the current one, and
        // otherwise the two are summed. For example, 64 and 16 give 80, and Integer.MAX_VALUE plus
        // 1 wraps negative and is clamped to Integer.MAX_VALUE. Any other overflow mode replaces
        // both settings outright.
        if (onBufferOverflow == suspend) {
            if (currentCapacity != -3) {
                if (capacity != -3) {
                    if (currentCapacity != -2) {
                        if (capacity != -2) {
                            capacity += currentCapacity;
                            if (capacity < 0) {
                                capacity = Integer.MAX_VALUE;
                            }
                        } else {
                            capacity = currentCapacity;
                        }
                    }
                } else {
                    capacity = currentCapacity;
                }
            }
            onBufferOverflow = currentOverflow;
        }
        // Returns the same instance when merging changed nothing, and wraps the same upstream flow
        // otherwise.
        if (CoroutineUtils.areEqual(newContext, currentContext) && capacity == currentCapacity && onBufferOverflow == currentOverflow) {
            return channelFlow;
        }
        return new ChannelFlowOperatorImpl(channelFlow.flow, newContext, capacity, onBufferOverflow);
    }

    // Last element of the progression from start towards end with the given step.
    public static int getProgressionLastElement(int start, int end, int step) {
        // For start 0, end 10 and step 3, endMod is 1, startMod is 0 and diff is 1, so the result
        // is 9 (0, 3, 6, 9). Remainders of negative values are shifted into 0..step-1, so -5 % 3
        // becomes 1. An empty progression returns end.
        if (step > 0) {
            if (start >= end) {
                return end;
            }
            int endMod = end % step;
            if (endMod < 0) {
                endMod += step;
            }
            int startMod = start % step;
            if (startMod < 0) {
                startMod += step;
            }
            int diff = (endMod - (startMod >= 0 ? startMod : startMod + step)) % step;
            if (diff < 0) {
                diff += step;
            }
            return end - diff;
        } else if (step >= 0) {
            Assertions.failArgument("Step is zero.");
            return 0;
        } else if (start <= end) {
            return end;
        } else {
            int startMod = start % (-step);
            int absStep = -step;
            if (startMod < 0) {
                startMod += absStep;
            }
            int endMod = end % absStep;
            if (endMod < 0) {
                endMod += absStep;
            }
            int diff = (startMod - (endMod >= 0 ? endMod : endMod + absStep)) % absStep;
            if (diff < 0) {
                diff += absStep;
            }
            return diff + end;
        }
    }

    public static SynchronizedLazyImpl lazy(Function0 initializer) {
        return new SynchronizedLazyImpl(initializer);
    }

    /**
     * Unlike lazy, builds the holder directly, with value set to the Uninitialized.VALUE marker
     * and the initializer stored.
     */
    public static Lazy unsafeLazy(Function0 initializer) {
        Uninitialized uninitialized = Uninitialized.VALUE;
        UnsafeLazyImpl lazy = new UnsafeLazyImpl();
        lazy.initializer = initializer;
        lazy.value = uninitialized;
        return lazy;
    }

    public static Version parseVersion(String version) {
        if (version != null && !StringsKt.isBlank(version)) {
            // Requires major.minor.patch with an optional "-suffix". For example, "1.2.3-beta"
            // gives 1, 2, 3 and "beta", while "1.2" does not match and yields null. A component
            // too large for an int makes parseInt throw NumberFormatException.
            Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version);
            if (matcher.matches()) {
                String group = matcher.group(1);
                if (group != null) {
                    int major = Integer.parseInt(group);
                    String group2 = matcher.group(2);
                    if (group2 != null) {
                        int minor = Integer.parseInt(group2);
                        String group3 = matcher.group(3);
                        if (group3 != null) {
                            int patch = Integer.parseInt(group3);
                            String suffix = matcher.group(4) != null ? matcher.group(4) : "";
                            return new Version(Objects.requireNonNull(suffix), major, minor, patch);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static BigDecimal parseBigDecimal(String number) {
        checkNumberLength(number);
        BigDecimal bigDecimal = new BigDecimal(number);
        // The scale is widened to long before abs so that Integer.MIN_VALUE cannot stay negative.
        // For example, "1e-10000" has scale 10000 and is rejected.
        if (Math.abs((long) bigDecimal.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: " + number);
        }
        return bigDecimal;
    }

    // Builds a "sha256/" pin from the base64 of the public key's SHA-256 hash.
    public static String pin(X509Certificate certificate) throws NoSuchAlgorithmException {
        ByteString empty = ByteString.EMPTY;
        byte[] encoded = certificate.getPublicKey().getEncoded();
        int length = encoded.length;
        OkioUtils.checkOffsetAndCount(encoded.length, 0L, length);
        ArrayUtils.copyOfRangeToIndexCheck(length, encoded.length);
        int pos = 0;
        byte[] keyBytes = Arrays.copyOfRange(encoded, 0, length);
        ByteString publicKey = new ByteString(Objects.requireNonNull(keyBytes));
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        instance.update(keyBytes, 0, publicKey.size());
        byte[] digest = instance.digest();
        new ByteString(Objects.requireNonNull(digest));
        byte[] alphabet = Base64Alphabet.BASE64;
        // Base64 output length. A 32-byte SHA-256 digest gives (32+2)/3*4 = 44 bytes: ten full
        // 3-byte groups make 40 characters, and the 2 leftover bytes make 3 characters plus one
        // '='.
        byte[] out = new byte[(digest.length + 2) / 3 * 4];
        int end = digest.length - digest.length % 3;
        int outPos = 0;
        while (pos < end) {
            byte b0 = digest[pos];
            byte b1 = digest[pos + 1];
            byte b2 = digest[pos + 2];
            pos += 3;
            // Splits the 24 bits of three bytes into four 6-bit alphabet indices; masking with
            // 0xff stops sign extension from negative bytes.
            out[outPos] = alphabet[(b0 & 0xff) >> 2];
            out[outPos + 1] = alphabet[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            out[outPos + 2] = alphabet[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            out[outPos + 3] = alphabet[b2 & 0x3f];
            outPos += 4;
        }
        int remainder = digest.length - end;
        if (remainder != 1) {
            if (remainder == 2) {
                byte b0 = digest[pos];
                byte b1 = digest[pos + 1];
                out[outPos] = alphabet[(b0 & 0xff) >> 2];
                out[outPos + 1] = alphabet[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
                out[outPos + 2] = alphabet[(b1 & 0xf) << 2];
                // '=' padding
                out[outPos + 3] = 61;
            }
        } else {
            // A single leftover byte yields two characters followed by "==".
            byte b0 = digest[pos];
            out[outPos] = alphabet[(b0 & 0xff) >> 2];
            out[outPos + 1] = alphabet[(b0 & 3) << 4];
            out[outPos + 2] = 61;
            out[outPos + 3] = 61;
        }
        Charset charset = Charsets.UTF_8;
        return CoreUtils.withPrefix(new String(out, charset), "sha256/");
    }

    // Resumes the delegate with the task's result, in the caller's thread when undispatched.
    public static void resume(DispatchedTask task, Continuation delegate, boolean undispatched) {
        // A failed state is wrapped in FailureResult so that resumeWith receives either the
        // success value or the failure.
        Object state = task.takeState();
        Throwable exception = task.getExceptionalResult(state);
        Object result;
        if (exception != null) {
            result = new FailureResult(exception);
        } else {
            result = task.getSuccessfulResult(state);
        }
        if (undispatched) {
            // The undispatched path requires delegate to be a DispatchedContinuation; it installs
            // that continuation's thread context for the duration of resumeWith.
            DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
            ContinuationImpl continuation = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContextUtils.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine undispatchedCompletion;
            if (oldValue != ThreadContextUtils.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = CoreUtils.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                continuation.resumeWith(result);
            } catch (Throwable e) {
                // On failure, the old context is restored unless an undispatched completion
                // reports that it will restore it itself; the exception is then rethrown.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextUtils.restoreThreadContext(context, oldValue);
                }
                throw e;
            }
            // The same rule applies on success: the restore is skipped only when an undispatched
            // completion exists and clearThreadContext returns false.
            if (undispatchedCompletion != null && !undispatchedCompletion.clearThreadContext()) {
                return;
            }
            ThreadContextUtils.restoreThreadContext(context, oldValue);
            return;
        }
        delegate.resumeWith(result);
    }

    public static void enableTlsProtocols(SSLSocket sSLSocket) {
        // The two SDK checks are mutually exclusive, so exactly one protocol list is set: TLSv1.3
        // and TLSv1.2 from SDK 29, and TLSv1.2 alone below it.
        if (Build.VERSION.SDK_INT >= 29) {
            sSLSocket.setEnabledProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
        }
        if (Build.VERSION.SDK_INT < 29) {
            sSLSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }

    public static SSLContext getSslContext() throws NoSuchAlgorithmException {
        if (Build.VERSION.SDK_INT >= 29) {
            return SSLContext.getInstance("TLSv1.3");
        }
        return SSLContext.getInstance("TLSv1.2");
    }

    /**
     * Registers handlers on two channels that share the codec from InstanceManagerApi: one removes
     * a strong reference and one clears everything. The int argument tells the two
     * InstanceManagerHandler instances apart. A null manager sets both handlers to null.
     */
    public static void setUpMessageHandlers(BinaryMessenger messenger, InstanceManager instanceManager) {
        SynchronizedLazyImpl codec = InstanceManagerApi.codec;
        BasicMessageChannel removeChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                (MessageCodec) codec.getValue(), null);
        if (instanceManager != null) {
            removeChannel.setMessageHandler(new InstanceManagerHandler(instanceManager, 0));
        } else {
            removeChannel.setMessageHandler(null);
        }
        BasicMessageChannel clearChannel = new BasicMessageChannel(messenger,
                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear",
                (MessageCodec) codec.getValue(), null);
        if (instanceManager != null) {
            clearChannel.setMessageHandler(new InstanceManagerHandler(instanceManager, 1));
            return;
        }
        clearChannel.setMessageHandler(null);
    }

    /**
     * Returns defaultValue when the property is unset or cannot be read because of a
     * SecurityException. A non-numeric value or one outside minValue..maxValue throws
     * IllegalStateException; for example, "0" fails with the bounds 1..2097150.
     */
    public static long systemProp(String name, long defaultValue, long minValue, long maxValue) {
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException unused) {
        }
        if (value == null) {
            return defaultValue;
        }
        Long parsed = StringsKt.toLongOrNull(value);
        if (parsed == null) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        long longValue = parsed;
        if (minValue > longValue || longValue > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + "'");
        }
        return longValue;
    }

    public static int systemPropInt(String name, int defaultValue, int mask) {
        // The minimum is always 1 and the maximum is 2097150, unless mask bit 8 raises it to
        // Integer.MAX_VALUE. Either way the int cast cannot change a value that passed the range
        // check.
        return (int) systemProp(name, defaultValue, 1L, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }
}

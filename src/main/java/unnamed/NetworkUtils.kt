/*
 * Builds and parses the JSON for an app-detail request, turns request failures into numeric error
 * codes and report maps, and logs with caller stack details. It also compresses and decompresses
 * bytes, reads and writes little-endian integers, parses MIME types, sets view tooltips, registers
 * certificate message channels and describes audio devices. Logging runs through logFormatted,
 * logSerializable and logWarning, which all prefix the text via appendCallerInfo and
 * getCallerInfo. Shown calls between helpers: buildReportParams masks messages with maskString,
 * parseAppDetailResponse calls isVersionInRange, readLittleEndian builds on readFully, and
 * writeShort on writeLittleEndian. The helpers don't have to be called in any order.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.media.AudioDeviceInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.IllegalFormatException
import java.util.Locale
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException
import org.json.JSONArray
import org.json.JSONObject

object NetworkUtils {
    @JvmField
    val lock: Any = Any()

    @JvmField
    var fieldCache: Field? = null

    @JvmField
    var fieldCacheFetched: Boolean = false

    @JvmField
    var classCache: Class<*>? = null

    @JvmField
    var classCacheFetched: Boolean = false

    @JvmField
    var secondFieldCache: Field? = null

    @JvmField
    var secondFieldCacheFetched: Boolean = false

    @JvmField
    var thirdFieldCache: Field? = null

    @JvmField
    var thirdFieldCacheFetched: Boolean = false

    @JvmStatic
    fun getCallerInfo(depth: Int): String {
        // The frame at index depth is formatted as "file|class|method|line", and a trace with no
        // frame at that index gives an empty string. Each extra call frame between the logging
        // call site and this method moves the wanted frame one index deeper, so the fixed depths
        // callers pass (7 and 5) only hold while the wrapper chain keeps its current shape.
        val stackTrace = Thread.currentThread().stackTrace
        if (stackTrace.size > depth) {
            val stackTraceElement = stackTrace[depth]
            return "${stackTraceElement.fileName}|${stackTraceElement.className}|${stackTraceElement.methodName}|${stackTraceElement.lineNumber}"
        }
        return ""
    }

    /**
     * 0 when offline, 1 on wifi, 2 on mobile data, 3 on any other network.
     */
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        // activeNetworkInfo is null when there is no default network, so null and a disconnected
        // network both report 0. Only TYPE_WIFI and TYPE_MOBILE get their own codes, and every
        // other connected type, such as ethernet or VPN, reports 3.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) {
            return 0
        }
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 1
            ConnectivityManager.TYPE_MOBILE -> 2
            else -> 3
        }
    }

    @JvmStatic
    fun buildDetailRequestParams(context: Context?, packageName: String?): String {
        // The result is the JSON text of a top-level object with packageName, oldVercode and
        // oldIdentifier for the target package, plus a nested terminalInfo. Any exception stops
        // the build and is logged, but whatever was already put is still returned. For example, if
        // the country lookup throws, the result holds the three top-level keys and no
        // terminalInfo, because terminalInfo is added to params only at the end.
        val params = JSONObject()
        try {
            val oldVersionCode = PackageUtils.toLongValue(PackageUtils.getVersionCode(PackageUtils.getPackageInfo(context, packageName)))
            params.put("packageName", packageName)
            params.put("oldVercode", oldVersionCode)
            params.put("oldIdentifier", PackageUtils.getIdentifier(context, packageName))
            val terminalInfo = JSONObject()
            // terminalInfo describes two apps: the fixed package named here (apkVer, apkVerName,
            // pName) and the target packageName (thirdApkVer, thirdApkVerName, thirdPkgName).
            // thirdApkVer reuses the oldVersionCode already computed.
            terminalInfo.put("apkVer", PackageUtils.toLongValue(PackageUtils.getVersionCode(PackageUtils.getPackageInfo(context, "com.hihonor.appmarket"))))
            val marketInfo = PackageUtils.getPackageInfo(context, "com.hihonor.appmarket")
            // When getPackageInfo returns null, an empty version name is sent instead of
            // dereferencing it.
            terminalInfo.put("apkVerName", if (marketInfo == null) "" else marketInfo.versionName)
            terminalInfo.put("country", CountryUtils.getCountry(context))
            terminalInfo.put("htype", Build.MODEL)
            terminalInfo.put("language", PackageUtils.getLanguage())
            terminalInfo.put("languageTag", Locale.getDefault().toLanguageTag())
            terminalInfo.put("magicVersion", MagicVersionHelper.getMagicVersion())
            // The build display id is read from the system property only once and then served from
            // SystemPropertyUtils.displayId. A null cache triggers the read, and the result is
            // stored even when it is empty.
            var property = SystemPropertyUtils.displayId
            if (property == null) {
                property = SystemPropertyUtils.get("ro.build.display.id")
                SystemPropertyUtils.displayId = property
            }
            terminalInfo.put("magicSysVersion", property)
            terminalInfo.put("osVer", Build.VERSION.RELEASE)
            terminalInfo.put("pName", "com.hihonor.appmarket")
            terminalInfo.put("thirdApkVer", oldVersionCode)
            val thirdInfo = PackageUtils.getPackageInfo(context, packageName)
            terminalInfo.put("thirdApkVerName", if (thirdInfo == null) "" else thirdInfo.versionName)
            terminalInfo.put("thirdPkgName", packageName)
            terminalInfo.put("timestamp", System.currentTimeMillis())
            // This caches the user type the same way as the display id: it is read only while the
            // cached value is null.
            var userType = SystemPropertyUtils.logUserType
            if (userType == null) {
                userType = SystemPropertyUtils.get("ro.logsystem.usertype")
                SystemPropertyUtils.logUserType = userType
            }
            terminalInfo.put("userType", userType)
            // The operator value prefers the cached vendor. Otherwise it takes msc.sys.vendor when
            // that is non-empty, else ro.hw.vendor, and caches the result. An empty result fails
            // the isEmpty check on the next call, so it is looked up again rather than served from
            // cache.
            if (!TextUtils.isEmpty(SystemPropertyUtils.vendor)) {
                property = SystemPropertyUtils.vendor
            } else {
                property = SystemPropertyUtils.get("msc.sys.vendor").run {
                    if (!isNullOrEmpty()) {
                        return@run this
                    }
                    SystemPropertyUtils.get("ro.hw.vendor")
                }
                SystemPropertyUtils.vendor = property
            }
            terminalInfo.put("telecomOper", property)
            terminalInfo.put("deliveryCountry", SystemPropertyUtils.getDeliveryCountry())
            terminalInfo.put("androidApiVersion", Build.VERSION.SDK_INT)
            terminalInfo.put("requestSource", 9)
            params.put("terminalInfo", terminalInfo)
        } catch (e: Throwable) {
            AppLog.warn("AppMarketDetailRequest", "create params error")
        }
        return params.toString()
    }

    @JvmStatic
    fun maskString(str: String?): String? {
        // An empty string is returned as is. A null is returned as null, and that null is what
        // stops buildReportParams from storing a message.
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val charArray = str!!.toCharArray()
        val length = charArray.size
        // Every character at an odd index becomes '*' and even indexes are kept, so "abcdef"
        // becomes "a*c*e*" and "ab" becomes "a*". Length is preserved.
        for (i in 0 until length) {
            if (i % 2 != 0) {
                charArray[i] = '*'
            }
        }
        return String(charArray)
    }

    @JvmStatic
    fun appendCallerInfo(str: String?, depth: Int): String {
        // The result is "caller|str", or just the caller info when str is empty. depth is handed
        // to getCallerInfo unchanged, so this call's own frame is part of what callers count when
        // they choose a depth.
        return if (TextUtils.isEmpty(str)) getCallerInfo(depth) else StringBuilder(getCallerInfo(depth)).append("|").append(str)
            .toString()
    }

    @JvmStatic
    fun wrapException(exc: Exception): Throwable {
        // With debug logging (level 3, Log.DEBUG) enabled for the shared tag, the original
        // exception is returned. Otherwise each throwable in the cause chain is wrapped and the
        // wrappers are linked through wrappedCause. For example, exc caused by A, which is caused
        // by B, becomes wrapper(exc) -> wrapper(A) -> wrapper(B).
        if (Log.isLoggable("NetworkKit_", 3)) {
            return exc
        }
        val wrapper = ThrowableWrapper(exc)
        var current = wrapper
        var cause = exc.cause
        while (cause != null) {
            val next = ThrowableWrapper(cause)
            current.wrappedCause = next
            cause = cause.cause
            current = next
        }
        return wrapper
    }

    @JvmStatic
    fun logSerializable(priority: Int, tag: String, any: Serializable) {
        // Priorities below DEBUG (3) are always dropped. Otherwise the loggability check uses the
        // shared "NetworkKit_" tag, but output goes under "NetworkKit_" plus the given tag, so one
        // log-level setting controls every sub-tag.
        if (priority < 3) {
            return
        } else if (Log.isLoggable("NetworkKit_", priority)) {
            Log.println(priority, "NetworkKit_$tag", appendCallerInfo(any.toString(), 7))
            return
        }
    }

    @JvmStatic
    fun logFormatted(priority: Int, tag: String, format: String, vararg args: Any?) {
        // Formatting happens only after the priority checks pass, so disabled log lines cost no
        // formatting. Locale.ROOT keeps numbers independent of the device locale.
        try {
            if (priority < 3) {
                return
            } else if (Log.isLoggable("NetworkKit_", priority)) {
                Log.println(
                    priority,
                    "NetworkKit_$tag",
                    appendCallerInfo(String.format(Locale.ROOT, format, *args), 7)
                )
            }
        } catch (e: IllegalFormatException) {
            // A format string that does not match its arguments is logged as a warning, with the
            // format text appended, instead of being thrown to the caller.
            logWarning("NetworkKit_Logger", StringBuilder("log format error").append(format)
                .toString(), e)
        }
    }

    @JvmStatic
    fun isVersionInRange(jSONObject: JSONObject?, version: Long): Boolean {
        // A null jSONObject makes !! throw inside the try. That is caught and logged, versionInfos
        // becomes null, and the method returns true, as it does for a missing or empty array.
        val versionInfos: JSONArray? = try {
            if (jSONObject!!.has("targetVersionInfos")) {
                jSONObject.getJSONArray("targetVersionInfos")
            } else {
                null
            }
        } catch (e: Throwable) {
            AppLog.warn("JsonKit", "get json array error$e")
            null
        }
        // When the array has entries, the result is true only if some entry has non-negative start
        // and end with start <= version <= end. Unreadable entries, and bounds missing and
        // defaulted to -1, are skipped. For example, [{start:10,end:20},{start:30}] gives true for
        // 15 and false for 35, because the second entry has no end.
        if (!(versionInfos == null || versionInfos.length() == 0)) {
            // length holds the last valid index, not the count. The loop returns false right after
            // checking that index.
            val length = versionInfos.length() - 1
            var i = 0
            while (i <= length) {
                val versionInfo: JSONObject? = try {
                    versionInfos.getJSONObject(i)
                } catch (e: Throwable) {
                    AppLog.warn("AppMarketDetailRequest", "checkIsInRange, parse Info error $e")
                    null
                }
                if (versionInfo != null) {
                    val start = JsonUtils.getLong(versionInfo, "start", -1L)
                    val end = JsonUtils.getLong(versionInfo, "end", -1L)
                    if (start >= 0 && end >= 0 && version in start..end) {
                        return true
                    }
                }
                if (i != length) {
                    i++
                } else {
                    return false
                }
            }
            return false
        }
        return true
    }

    @JvmStatic
    fun parseAppDetailResponse(context: Context, response: String): AppInfoResult {
        // The result always comes back. Code, message and an empty data list are set first, so a
        // response without "data" yields an empty list. A parse error part way leaves whatever
        // fields had already been filled, and the error is logged.
        val result = AppInfoResult(21, false)
        try {
            val json = JSONObject(response)
            result.code = JsonUtils.getString(json, "errorCode")
            result.message = JsonUtils.getString(json, "errorMessage")
            val arrayList = ArrayList<Any>()
            result.data = arrayList
            val data = JsonUtils.getJsonObject(json, "data")
            if (data == null) {
                AppLog.warn("AppMarketDetailRequest", "data is null")
                return result
            }
            // At most one AppInfoItem is produced. It is added to the list before its fields are
            // set, so a later exception still leaves a partly filled item in the result.
            val appInfo = AppInfoItem()
            arrayList.add(appInfo)
            appInfo.appName = JsonUtils.getString(data, "appName")
            appInfo.packageName = JsonUtils.getString(data, "packageName")
            appInfo.versionName = JsonUtils.getString(data, "verName")
            appInfo.iconUrl = JsonUtils.getString(data, "iconUrl")
            appInfo.description = JsonUtils.getString(data, "verUptDes")
            appInfo.apkSize = JsonUtils.getLong(data, "fileSize", 0L)
            appInfo.channel = JsonUtils.getString(data, "pkgChannel")
            appInfo.subChannel = JsonUtils.getString(data, "subChannel")
            appInfo.pending = false
            appInfo.valid = true
            val diffApk = JsonUtils.getJsonObject(data, "diffApk")
            // A "diffApk" object marks the item as having a patch (patchType 1) and records only
            // its fileSize, which defaults to 0.
            if (diffApk != null) {
                val diffApkInfo = DiffApkInfo()
                appInfo.patchInfo = diffApkInfo
                appInfo.patchType = 1
                diffApkInfo.patchSize = JsonUtils.getLong(diffApk, "fileSize", 0L)
            }
            val forcedStr = JsonUtils.getString(data, "forced")
            AppLog.info("AppMarketDetailRequest", "forcedStr=$forcedStr")
            // "forced" counts when it equals "Y" in any case. If packageStrategy has forceUpdate,
            // that key replaces this value entirely.
            var isForced = "Y".equals(forcedStr, true)
            val packageStrategy = JsonUtils.getJsonObject(data, "packageStrategy")
            var isInRange: Boolean
            var currentVersion = 0L
            if (packageStrategy != null) {
                if (packageStrategy.has("forceUpdate")) {
                    // With forceUpdate present, the update is forced only when forceUpdate is 0.
                    // Any other number, or a value that can't be read as an int (treated as 1),
                    // makes it not forced, even if "forced" was "Y".
                    isForced = false
                    var i: Int
                    try {
                        i = if (packageStrategy.has("forceUpdate")) {
                            packageStrategy.getInt("forceUpdate")
                        } else {
                            1
                        }
                    } catch (e: Throwable) {
                        AppLog.warn("JsonKit", "get json int error$e")
                        i = 1
                    }
                    AppLog.info("AppMarketDetailRequest", "force flag=$i")
                    if (i == 0) {
                        isForced = true
                    }
                }
                // The version checked against the ranges is that of the running app's own package
                // (context.packageName), not the package described in the response.
                currentVersion =
                    PackageUtils.toLongValue(PackageUtils.getVersionCode(PackageUtils.getPackageInfo(context, context.packageName)))
                isInRange = isVersionInRange(packageStrategy, currentVersion)
            } else {
                AppLog.info("AppMarketDetailRequest", "package strategy is null")
                isInRange = true
            }
            appInfo.forced = if (isForced) "Y" else "N"
            // verCode is copied only when the version is in range or there is no strategy.
            // Otherwise versionCode keeps the item's default, and the version is only logged.
            if (isInRange) {
                appInfo.versionCode = JsonUtils.getString(data, "verCode")
            } else {
                AppLog.info(
                    "AppMarketDetailRequest",
                    "current version not in range, $currentVersion"
                )
            }
        } catch (e: Throwable) {
            AppLog.error("AppMarketDetailRequest", "parse App Info error $e")
        }
        return result
    }

    @JvmStatic
    fun safeSubstring(i: Int, str: String): String {
        val empty = ""
        // The check on whether this class can be loaded only picks which of two bounds checks
        // runs. Both return str.substring(i) when 0 <= i <= length and "" otherwise. For example,
        // ("hello", 2) gives "llo", ("hello", 5) gives "", and ("hello", 6) gives "".
        val classLoader = ArrayUtils::class.java.classLoader
        var hasSafeString = false
        if (classLoader != null) {
            try {
                classLoader.loadClass("com.hihonor.framework.common.SafeString")
                synchronized(NetworkUtils::class.java) { }
                hasSafeString = true
            } catch (e: ClassNotFoundException) {
            }
        }
        if (hasSafeString) {
            if (str.length < i || i < 0) {
                return empty
            }
            try {
                return str.substring(i)
            } catch (e: Exception) {
                Log.e("SafeString", "substring exception: ${e.message}")
                return empty
            }
        }
        var canSubstring = true
        // An empty str also gives "" in this branch, which matches the other branch because
        // "".substring(0) is "".
        if (TextUtils.isEmpty(str) || str.length < i || i < 0) {
            canSubstring = false
        }
        if (canSubstring) {
            return try {
                str.substring(i)
            } catch (e: Exception) {
                empty
            }

        } else {
            return empty
        }
    }

    @JvmStatic
    fun buildReportParams(requestMetrics: RequestMetrics): LinkedHashMap<String, Any> {
        val reportParams = ReportParams(27, false)
        reportParams.params = LinkedHashMap<String, Any>()
        val exception: Throwable? = requestMetrics.exception
        if (exception == null) {
            // Without an exception, the code and exception name already held in the metrics are
            // reported as they are.
            reportParams.put("error_code", requestMetrics.errorCode)
            reportParams.put("exception_name", requestMetrics.exceptionName)
        } else {
            val message = exception.message
            // With a non-null message, the lowercased text is matched against substrings in a
            // fixed order and the first match wins. For example, "Failed to connect to host:
            // Connection refused" yields 10000403, because "failed to connect to" is tested before
            // "connection refused". A null message keeps 10000802 and skips the type checks below.
            var errorCode = 10000802
            if (message != null) {
                val lowerCase = message.lowercase(Locale.ROOT)
                errorCode = if (lowerCase.contains("unexpected end of stream")) {
                    10000800
                } else if (lowerCase.contains("unable to resolve host")) {
                    10000300
                } else if (lowerCase.contains("read error")) {
                    10000601
                } else if (lowerCase.contains("connection reset")) {
                    10000401
                } else if (lowerCase.contains("software caused connection abort")) {
                    10000402
                } else if (lowerCase.contains("failed to connect to")) {
                    10000403
                } else if (lowerCase.contains("connection refused")) {
                    10000404
                } else if (lowerCase.contains("connection timed out")) {
                    10000400
                } else if (lowerCase.contains("no route to host")) {
                    10000301
                } else if (lowerCase.contains("network is unreachable")) {
                    10000200
                } else if (lowerCase.contains("socket closed")) {
                    10000406
                } else {
                    10000802
                }
                // Exception types are consulted only when no message substring matched.
                // SocketTimeoutException is tested before its superclass InterruptedIOException,
                // so timeouts get phase-specific codes instead of the interrupted-I/O ones.
                if (errorCode == 10000802) {
                    if (exception is SocketTimeoutException) {
                        // The phase named in the message (connect, read or write) decides the code
                        val timeoutTypes = arrayOf("connect", "read", "write")
                        var timeoutMessage = exception.message
                        if (timeoutMessage != null) {
                            timeoutMessage = timeoutMessage.lowercase(Locale.ROOT)
                        }
                        var timeoutType = ""
                        if (!TextUtils.isEmpty(timeoutMessage)) {
                            // Phases are tried in the order connect, read, write, and the first
                            // one found wins. For example, "read timed out" gives 10000600, and a
                            // timeout message naming no phase gives 10000803.
                            for (type in timeoutTypes) {
                                if (timeoutMessage!!.contains(type)) {
                                    timeoutType = type
                                    break
                                }
                            }
                        }
                        errorCode = when (timeoutType) {
                            "read" -> 10000600
                            "write" -> 10000700
                            "connect" -> 10000400
                            else -> 10000803
                        }
                    } else if (exception is ConnectException) {
                        errorCode = 10000403
                    } else if (exception is NoRouteToHostException) {
                        errorCode = 10000301
                    } else if (exception is SSLProtocolException) {
                        errorCode = 10000500
                    } else if (exception is SSLHandshakeException) {
                        errorCode = 10000501
                    } else if (exception is SSLPeerUnverifiedException) {
                        errorCode = 10000502
                    } else if (exception is UnknownHostException) {
                        errorCode = 10000300
                    } else if (exception is InterruptedIOException) {
                        // A plain InterruptedIOException is split on its message: a shut-down
                        // connection gets its own code and anything else gets 10000804. A type
                        // matching none of these checks keeps 10000802.
                        errorCode = if (lowerCase.contains("connection has been shut down")) 10000405 else 10000804
                    } else if (exception is ProtocolException) {
                        errorCode = 10000801
                    }
                }
            }
            reportParams.put("error_code", errorCode)
            // The exception is reported by simple class name. Its message is stored only after
            // maskString hides every odd-indexed character, and a null message adds no "message"
            // key.
            val simpleName = exception.javaClass.simpleName
            (reportParams.params as LinkedHashMap<String, Any>).put("exception_name", simpleName)
            val masked = maskString(exception.message)
            if (masked != null) {
                (reportParams.params as LinkedHashMap<String, Any>).put("message", masked)
            }
        }
        try {
            // Only the host part of the request URL is reported, as "domain". A URL that fails to
            // parse is logged as a warning, the domain is left out, and the report is still
            // returned.
            val host = URL(requestMetrics.url).host
            if (host != null) {
                (reportParams.params as LinkedHashMap<String, Any>).put("domain", host)
            }
        } catch (e: MalformedURLException) {
            logWarning("HaReportHelper", "report host MalformedURLException", e)
        }
        // The three timing values are added on every path, after the error fields and the domain,
        // so they come last in the map's insertion order.
        reportParams.put("req_start_time", requestMetrics.startTime)
        reportParams.put("req_end_time", requestMetrics.endTime)
        reportParams.put("req_total_time", requestMetrics.totalTime)
        return reportParams.params as LinkedHashMap<String, Any>
    }

    @JvmStatic
    fun logError(str: String, str2: String) {
        // The message goes out at priority 6 (Log.ERROR) through logSerializable, so it follows
        // the same shared-tag loggability gate as other logs.
        logSerializable(6, str, str2)
    }

    @JvmStatic
    fun logWarning(str: String, str2: String, e: Exception) {
        // This writes with no isLoggable check. The throwable passes through wrapException, so
        // whether the original exception or the wrapper chain is attached depends on the debug
        // level for the shared tag.
        Log.w("NetworkKit_$str", appendCallerInfo(str2, 5), wrapException(e))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deflate(bArr: ByteArray): ByteArray {
        // Level 1 is Deflater.BEST_SPEED. Closing the stream through use finishes the compressed
        // data before toByteArray reads it. end() in finally frees the deflater's native memory
        // even if the write throws.
        val deflater = Deflater(1)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(byteArrayOutputStream, deflater).use { deflaterOutputStream ->
                deflaterOutputStream.write(bArr)
            }
        } finally {
            deflater.end()
        }
        return byteArrayOutputStream.toByteArray()
    }

    @JvmStatic
    fun parseMimeType(str: String): MimeType {
        // The type and subtype must match at the start of the string (lookingAt, so trailing text
        // is allowed) and are lowercased with Locale.US. Without that match the method throws
        // IllegalArgumentException.
        val matcher = MimeType.typeSubtypePattern.matcher(str)
        if (matcher.lookingAt()) {
            val type = matcher.group(1).lowercase(Locale.US)
            val subtype = matcher.group(2).lowercase(Locale.US)
            val arrayList = ArrayList<String?>()
            val parameterMatcher = MimeType.parameterPattern.matcher(str)
            var end = matcher.end()
            // Parameters are matched back to back, each starting where the previous match ended.
            // Any text that doesn't match at that point throws, quoting the rest of the string. A
            // match with no name group only moves past the consumed text.
            while (end < str.length) {
                parameterMatcher.region(end, str.length)
                if (parameterMatcher.lookingAt()) {
                    val name = parameterMatcher.group(1)
                    if (name == null) {
                        end = parameterMatcher.end()
                    } else {
                        // The value comes from group 2, or from group 3 when group 2 is absent. A
                        // value wrapped in single quotes and longer than two characters loses its
                        // quotes, so "'abc'" becomes "abc" while "''" is kept. Names and values
                        // are stored alternately in one flat array.
                        var value = parameterMatcher.group(2)
                        if (value == null) {
                            value = parameterMatcher.group(3)
                        } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                            value = value.substring(1, value.length - 1)
                        }
                        arrayList.add(name)
                        arrayList.add(value)
                        end = parameterMatcher.end()
                    }
                } else {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"" + str
                            .substring(end) + "\" for: \"" + str + '\"'
                    )
                }
            }
            return MimeType(str, arrayList.toTypedArray())
        }
        throw IllegalArgumentException(
            "No subtype found for: \"" + str + '\"'
        )
    }

    @JvmStatic
    fun permitsRequestBody(method: String): Boolean {
        // The comparison is exact and case-sensitive, so only "GET" and "HEAD" are refused a body,
        // and "get" would be allowed one.
        return method != "GET" && method != "HEAD"
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFully(inputStream: InputStream, i: Int): ByteArray {
        val bArr = ByteArray(i)
        var offset = 0
        // read may return fewer bytes than asked for, so reading repeats until i bytes are filled.
        // The stream ending early throws IllegalStateException, not IOException. An i of 0 returns
        // an empty array without reading.
        while (offset < i) {
            val read = inputStream.read(bArr, offset, i - offset)
            if (read < 0) {
                throw IllegalStateException("Not enough bytes to read: $i")
            }
            offset += read
        }
        return bArr
    }

    @JvmStatic
    @Throws(IOException::class)
    fun inflate(fileInputStream: FileInputStream, compressedSize: Int, size: Int): ByteArray {
        // Inflater is created without nowrap, so the input must carry a zlib header. The output
        // array is always size bytes long, even if fewer bytes were decompressed into it.
        val inflater = Inflater()
        try {
            val output = ByteArray(size)
            val chunk = ByteArray(2048)
            var written = 0
            var consumed = 0
            // Each pass feeds one chunk of up to 2048 bytes. Input is counted per chunk read, so
            // the file must end or stop being read exactly at compressedSize bytes.
            while (!inflater.finished() && !inflater.needsDictionary() && consumed < compressedSize) {
                val read = fileInputStream.read(chunk)
                if (read < 0) {
                    throw IllegalStateException("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $compressedSize bytes")
                }
                inflater.setInput(chunk, 0, read)
                // Output never exceeds size bytes; inflate writes only into the space still free.
                val free = size - written
                try {
                    written += inflater.inflate(output, written, free)
                    consumed += read
                } catch (e: DataFormatException) {
                    // Corrupt compressed data is rethrown as IllegalStateException carrying the
                    // DataFormatException message, so callers catch one exception type for every
                    // decompression failure.
                    throw IllegalStateException(e.message)
                }
            }
            // Success needs exactly compressedSize bytes consumed and a finished inflater. Stopping for
            // a dictionary also fails here.
            if (consumed != compressedSize) {
                throw IllegalStateException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$consumed")
            } else if (inflater.finished()) {
                return output
            } else {
                throw IllegalStateException("Inflater did not finish")
            }
        } finally {
            // end() frees the inflater's native memory on every path, including each of the throws
            // above.
            inflater.end()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndian(inputStream: InputStream, i: Int): Long {
        // Byte k adds to bits 8k through 8k+7, least significant byte first. Masking with 255
        // keeps negative byte values from sign-extending. For example, bytes 0x34, 0x12 give
        // 0x1234 (4660).
        val bytes = readFully(inputStream, i)
        var j = 0L
        for (i2 in 0 until i) {
            j += (bytes[i2].toInt() and 255).toLong() shl i2 * 8
        }
        return j
    }

    @JvmStatic
    fun unwrapFailure(obj: Any?): Any? {
        // A FailureResult is turned into a CompletedFailure carrying the same exception. Any other
        // value, including null, is returned unchanged.
        return if (obj is FailureResult) {
            CompletedFailure(obj.exception)
        } else {
            obj
        }
    }

    @JvmStatic
    fun setTooltipText(view: View, charSequence: CharSequence?) {
        // From API 26 the work goes to TooltipCompatO. Below that, a pending handler belonging to
        // this view is cleared first, whatever the new text is.
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipCompatO.setTooltipText(view, charSequence)
            return
        }
        val pendingHandler = TooltipHandler.pendingHandler
        if (pendingHandler != null && pendingHandler.anchor == view) {
            TooltipHandler.setPendingHandler(null)
        }
        // Empty or null text hides the active tooltip when it is anchored to this view, removes
        // the long-click and hover listeners and turns off long-clicking. Non-empty text
        // constructs a TooltipHandler for the view and text.
        if (TextUtils.isEmpty(charSequence)) {
            val activeHandler = TooltipHandler.activeHandler
            if (activeHandler != null && activeHandler.anchor == view) {
                activeHandler.hide()
            }
            view.setOnLongClickListener(null)
            view.isLongClickable = false
            view.setOnHoverListener(null)
            return
        }
        TooltipHandler(view, charSequence)
    }

    @JvmStatic
    fun setUpSslCertificateApi(binaryMessenger: BinaryMessenger, x509Api: SslCertificateApi?) {
        // All five channels share one codec: the registrar's codec when one is available,
        // otherwise DefaultMessageCodec(1). Each channel name must stay identical on both ends of
        // the messenger for messages to reach these handlers.
        val registrar = x509Api?.registrar
        val codec =
            if (registrar != null) registrar.getCodec() else DefaultMessageCodec(1)
        val issuedByChannel =
            BasicMessageChannel(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedBy",
                codec,
                null
            )
        // The second argument to SslCertificateHandler, 0 through 4, follows the order in which
        // the channels are registered here. A null x509Api clears the handlers on all five
        // channels rather than installing any.
        if (x509Api != null) {
            issuedByChannel.setMessageHandler(SslCertificateHandler(x509Api, 0))
        } else {
            issuedByChannel.setMessageHandler(null)
        }
        val issuedToChannel =
            BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedTo", codec, null)
        if (x509Api != null) {
            issuedToChannel.setMessageHandler(SslCertificateHandler(x509Api, 1))
        } else {
            issuedToChannel.setMessageHandler(null)
        }
        val validNotAfterChannel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotAfterMsSinceEpoch",
            codec,
            null
        )
        if (x509Api != null) {
            validNotAfterChannel.setMessageHandler(SslCertificateHandler(x509Api, 2))
        } else {
            validNotAfterChannel.setMessageHandler(null)
        }
        val validNotBeforeChannel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotBeforeMsSinceEpoch",
            codec,
            null
        )
        if (x509Api != null) {
            validNotBeforeChannel.setMessageHandler(SslCertificateHandler(x509Api, 3))
        } else {
            validNotBeforeChannel.setMessageHandler(null)
        }
        val x509CertificateChannel = BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getX509Certificate",
            codec,
            null
        )
        if (x509Api != null) {
            x509CertificateChannel.setMessageHandler(SslCertificateHandler(x509Api, 4))
        } else {
            x509CertificateChannel.setMessageHandler(null)
        }
    }

    @JvmStatic
    fun describeAudioDevice(audioDeviceInfo: AudioDeviceInfo): LinkedHashMap<String, Any?> {
        // The map holds these nine entries in this order, kept by the LinkedHashMap, followed by
        // "address" from API 28, which reads it from AudioDeviceInfo. A null productName is stored
        // as "". The 0..8 loop and the capacity of 9 have to change whenever an entry is added or
        // removed.
        val entries = arrayOf(
            NamedValue("id", audioDeviceInfo.id),
            NamedValue("type", audioDeviceInfo.type),
            NamedValue("isSource", audioDeviceInfo.isSource),
            NamedValue("isSink", audioDeviceInfo.isSink),
            NamedValue("productName", audioDeviceInfo.productName?.toString() ?: ""),
            NamedValue(
                "channelCounts",
                ArrayUtils.asList(audioDeviceInfo.channelCounts)
            ),
            NamedValue(
                "channelMasks",
                ArrayUtils.asList(audioDeviceInfo.channelMasks)
            ),
            NamedValue(
                "encodings",
                ArrayUtils.asList(audioDeviceInfo.encodings)
            ),
            NamedValue(
                "sampleRates",
                ArrayUtils.asList(audioDeviceInfo.sampleRates)
            )
        )
        val map = LinkedHashMap<String, Any?>(MapUtils.mapCapacity(9))
        for (i in 0..8) {
            val namedValue = entries[i]
            map[namedValue.name] = namedValue.value
        }
        if (Build.VERSION.SDK_INT >= 28) {
            map["address"] = audioDeviceInfo.address
        }
        return map
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian(outputStream: OutputStream, j: Long, i: Int) {
        // Only the lowest i bytes of j are written, least significant first, in a single write
        // call. For example, j=0x1234 with i=2 writes 0x34 then 0x12, and higher bytes are
        // dropped.
        val bArr = ByteArray(i)
        for (i2 in 0 until i) {
            bArr[i2] = (j shr i2 * 8 and 255).toByte()
        }
        outputStream.write(bArr)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeShort(byteArrayOutputStream: ByteArrayOutputStream, i: Int) {
        // Values outside 16 bits are truncated to their low two bytes, so 65537 is written as
        // 0x01, 0x00.
        writeLittleEndian(byteArrayOutputStream, i.toLong(), 2)
    }
}

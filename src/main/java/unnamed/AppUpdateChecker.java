/*
 * Handles the result of an online update check. On failure it logs the IOException and posts a
 * TaskRunnable with mode 0 to the UI thread. On a 2xx response it parses the body into an
 * AppVersionInfo and compares its version code with the installed package's. If the remote code is
 * higher, it posts an update dialog, then reports TRUE to the Flutter result. A non-2xx status and
 * an unparseable body both post a TaskRunnable with mode 1 carrying the response. Every reply to
 * the MethodChannel result goes through activity.runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.dbyter.app_update.AppVersionInfo;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.MalformedJsonException;

import io.flutter.plugin.common.MethodChannel;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

public final class AppUpdateChecker {
    public final Activity activity;
    public final MethodChannel.Result result;
    /**
     * Launcher and updateUrl are only passed on to the UpdateDialogRunnable when an update is
     * found.
     */
    public final UpdateLauncher launcher;
    public final String updateUrl;

    public AppUpdateChecker(Activity activity, MethodChannel.Result result, UpdateLauncher launcher, String updateUrl) {
        this.activity = activity;
        this.result = result;
        this.launcher = launcher;
        this.updateUrl = updateUrl;
    }

    public final void onFailure(CallRequest call, IOException e) {
        Log.e("AppUpdatePlugin", "checkUpdateOnline onFailure: " + e.getMessage());
        // The exception travels inside the runnable, so the Flutter error is produced on the UI
        // thread.
        this.activity.runOnUiThread(new TaskRunnable(0, this.result, e));
    }

    public final void onResponse(CallRequest call, CallResponse response) throws IOException {
        try {
            int code = response.code;
            // Starts at 1 and is cleared once peek finds a first token. An EOFException before any
            // token means an empty body, which yields null. An EOFException after a token is a
            // syntax error.
            int isEmpty = 1;
            MethodChannel.Result result = this.result;
            Activity activity = this.activity;
            if (200 <= code && code < 300) {
                HttpResponseBody body = response.body;
                if (body != null) {
                    JsonMapper gson = new JsonMapper();
                    String source = body.readString();
                    JsonTypeToken typeToken = new JsonTypeToken<>(AppVersionInfo.class);
                    StringReader reader = new StringReader(source);
                    JsonStreamReader jsonReader = new JsonStreamReader(reader);
                    jsonReader.strictness = 2;
                    jsonReader.strictness = 1;
                    Object parsed;
                    parse: {
                        emptyDocument: {
                            try {
                                jsonReader.peek();
                                isEmpty = 0;
                                JsonTypeAdapter adapter = gson.getAdapter(typeToken);
                                Class rawType = typeToken.rawType;
                                parsed = adapter.read(jsonReader);
                                // Wrapping makes a primitive raw type compare against its boxed
                                // class. A ClassCastException is not a JsonParseException, so it
                                // reaches the Throwable catch and is rethrown rather than reported
                                // as a failed response.
                                Class wrappedType = Primitives.wrap(rawType);
                                if (parsed != null && !wrappedType.isInstance(parsed)) {
                                    throw new ClassCastException("Type adapter '" + adapter
                                            + "' returned wrong type; requested " + rawType + " but got instance of "
                                            + String.valueOf(parsed.getClass())
                                            + "\nVerify that the adapter was registered for the correct type.");
                                }
                            } catch (EOFException e) {
                                if (isEmpty == 0) {
                                    throw new JsonSyntaxException(e);
                                }
                                // An empty document parses to null
                                break emptyDocument;
                            } catch (IllegalStateException e) {
                                // Converting to JsonSyntaxException routes reader failures into
                                // the outer JsonParseException catch, so the caller gets the
                                // failure result.
                                throw new JsonSyntaxException(e);
                            } catch (IOException e) {
                                throw new JsonSyntaxException(e);
                            } catch (AssertionError e) {
                                throw new AssertionError("AssertionError (GSON 2.13.2): " + e.getMessage(), e);
                            } finally {
                                // Runs on every path out of the read, so the trailing-content
                                // check below always sees strictness 2.
                                jsonReader.strictness = 2;
                            }
                            break parse;
                        }
                        // Reached only through the empty-document break. The later checks skip a
                        // null value, and no dialog is shown.
                        parsed = null;
                    }
                    try {
                        // A parsed value must be the whole body. Any following token raises a
                        // syntax error, which is then reported as a failed response.
                        if (parsed != null && jsonReader.peek() != 10) {
                            throw new JsonSyntaxException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        // JsonIOException is also a JsonParseException, so read errors here take
                        // the same failure path.
                        throw new JsonIOException(e);
                    }
                    AppVersionInfo versionInfo = (AppVersionInfo) parsed;
                    Log.d("AppUpdatePlugin", "checkUpdateOnline versionInfo: " + versionInfo);
                    // If the package is not found, getPackageInfo throws a checked exception. That
                    // exception goes to the Throwable catch and is rethrown unchanged.
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    // The long code is narrowed to int, keeping its low 32 bits. For example,
                    // 0x100000005 becomes 5 before the comparison.
                    int currentVersionCode = (int) (Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode()
                            : packageInfo.versionCode);
                    // The dialog is shown only for a strictly greater remote code. Equal or lower
                    // codes, and an empty body, do nothing.
                    if (versionInfo != null && versionInfo.getVersionCode() > currentVersionCode) {
                        activity.runOnUiThread(new UpdateDialogRunnable(this.launcher, this.updateUrl, activity, versionInfo, 0));
                    }
                }
                // Any 2xx response with a readable body reports TRUE on the UI thread, whether or not a
                // body was present or a dialog was shown.
                activity.runOnUiThread(() -> result.success(Boolean.TRUE));
                return;
            }
            // For example, a 404 is logged with its code and answered through the mode 1 runnable,
            // with the response attached.
            Log.e("AppUpdatePlugin", "checkUpdateOnline onResponse: " + code);
            activity.runOnUiThread(new TaskRunnable(1, result, response));
        } catch (JsonParseException e) {
            // A 2xx body that is not the expected JSON takes the same failure path as a bad status.
            this.activity.runOnUiThread(new TaskRunnable(1, this.result, response));
        } catch (Throwable thrown) {
            // Any other throwable is rethrown as-is, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are unchecked at runtime, so the original throwable propagates untouched.
        // The declared return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

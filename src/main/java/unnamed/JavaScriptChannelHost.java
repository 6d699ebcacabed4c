package unnamed;

import android.webkit.JavascriptInterface;

/**
 * A JavaScript channel of a webview: the page's messages go to Dart on the main thread.
 */
public final class JavaScriptChannelHost {
    public final JavaScriptChannelApi api;

    public JavaScriptChannelHost(JavaScriptChannelApi api) {
        this.api = api;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        MainThreadRunner.post(new TaskRunnable(2, this, message));
    }
}

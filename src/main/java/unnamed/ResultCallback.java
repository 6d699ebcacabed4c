package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * The outcome of a message posted to Dart: a failure is logged.
 */
public final class ResultCallback implements Function1 {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        if (result instanceof FailureResult) {
            Log.e("JavaScriptChannel", "postMessage failed", ((FailureResult) result).exception);
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Logs Dart's failure to drop the strong reference for one identifier; any other result passes
 * silently.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function1;

/**
 * Dart's answer to a removed reference: a failure is logged.
 */
public final class RemoveReferenceCallback implements Function1 {
    public final long identifier;

    public RemoveReferenceCallback(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public Object invoke(Object result) {
        // Only a FailureResult is logged, with its exception attached; Unit is returned in every
        // case.
        if (result instanceof FailureResult) {
            Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier,
                    ((FailureResult) result).exception);
        }
        return kotlin.Unit.INSTANCE;
    }
}

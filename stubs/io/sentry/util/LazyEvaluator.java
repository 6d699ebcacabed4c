// Stand-in for the Sentry SDK's LazyEvaluator: getValue() computes the value once, on first use, and keeps it.
package io.sentry.util;

import java.util.function.Supplier;

public class LazyEvaluator<T> {
    private final Supplier<T> evaluator;
    private boolean evaluated;
    private T value;

    public LazyEvaluator(Supplier<T> evaluator) {
        this.evaluator = evaluator;
    }

    public synchronized T getValue() {
        if (!evaluated) {
            value = evaluator.get();
            evaluated = true;
        }
        return value;
    }
}

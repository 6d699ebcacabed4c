package unnamed;

/**
 * Holds the frame metrics aggregator, made when first needed.
 */
public final class AggregatorHolder {
    public final Object lazyAggregator;

    public AggregatorHolder(Object lazyAggregator) {
        this.lazyAggregator = lazyAggregator;
    }
}

package unnamed;

/**
 * A request that can be cancelled while it runs.
 */
public interface CallRequest {
    void cancel();
}

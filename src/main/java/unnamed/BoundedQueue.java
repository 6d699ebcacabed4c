package unnamed;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A queue that holds at most its capacity.
 */
public final class BoundedQueue extends ArrayBlockingQueue {
    public BoundedQueue(int capacity) {
        super(capacity);
    }
}

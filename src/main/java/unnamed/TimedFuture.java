/*
 * Plain holder pairing a Future with a long start time value.
 */
package unnamed;

import java.util.concurrent.Future;

public final class TimedFuture {
    public Future task;
    public long startTime;

}

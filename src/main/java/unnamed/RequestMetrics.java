package unnamed;

/**
 * What one request did, for its error report.
 */
public final class RequestMetrics {
    public Throwable exception;
    public int errorCode;
    public String exceptionName;
    public String url;
    public long startTime;
    public long endTime;
    public long totalTime;
}

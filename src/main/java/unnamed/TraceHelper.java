package unnamed;

public final class TraceHelper {
    /**
     * Whether tracing was checked; sections are written through android.os.Trace either way.
     */
    public static int state;
}

package unnamed;

public final class TraceSupport {
    public static final int version = android.os.Build.VERSION.SDK_INT;
}

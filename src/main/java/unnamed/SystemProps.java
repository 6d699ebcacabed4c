package unnamed;

public final class SystemProps {
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}

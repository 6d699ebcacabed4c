package unnamed;

/**
 * Where a watchdog reports the errors it finds.
 */
public interface ErrorReporter {
}

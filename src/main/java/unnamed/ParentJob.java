package unnamed;

/**
 * A job that its children report their cancellation to.
 */
public interface ParentJob {
}

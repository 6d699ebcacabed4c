package unnamed;

/**
 * The link from a child job to its parent.
 */
public interface ChildHandle extends Disposable {
    boolean childCancelled(Throwable cause);

    ParentJob getParent();
}

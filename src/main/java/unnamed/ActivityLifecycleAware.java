package unnamed;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;

/**
 * A handler that follows the activity it is attached to.
 */
public interface ActivityLifecycleAware extends ActivityAware {
}

/*
 * Abstract subclass of CoroutineUtils that declares no members of its own.
 */
package unnamed;

public abstract class BaseListPopup extends CoroutineUtils {
}

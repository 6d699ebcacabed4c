/*
 * Receives a throwable to deal with through its single method, handleError.
 */
package unnamed;

public interface ErrorHandler {
    void handleError(Throwable error);
}

/*
 * Callback with one method to signal a drain and one to report an inner error.
 */
package unnamed;

public interface DrainCallback {

    void drain();

    void innerError(Throwable error);
}

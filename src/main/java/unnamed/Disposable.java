package unnamed;

/**
 * Represents a disposable resource, such as an asynchronous operation that can be cancelled.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {


    /**
     * Dispose the underlying resources/operations contained, held, bound to or associated with this disposable.
     */

    void dispose();

    /**
     * Returns true if this resource has been disposed.
     * @return true if this resource has been disposed
     */

    boolean isDisposed();
}

/*
 * Callback contract for one result: take a success value, be offered an error, or report whether
 * it is disposed.
 */
package unnamed;

public interface DisposableSuccessObserver<T> {

    void onSuccess(T t);

    boolean tryOnError(Throwable e);

    boolean isDisposed();

}

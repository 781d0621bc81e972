/*
 * Callback interface with separate methods for each value, an error and completion.
 */
package unnamed;

public interface ValueObserver<T> {
    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}

/*
 * Adapts RxJava's SingleObserver so that implementers receive the package's Disposable, converted
 * with yg0.of.
 */
package unnamed;

public interface SingleObserver<T> extends io.reactivex.SingleObserver<T> {

    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(yg0.of(d));
    }

    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable e);

}

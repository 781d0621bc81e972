package unnamed;

/** RxJava 2 MaybeObserver with the readable Disposable. */
public interface MaybeObserver<T> extends io.reactivex.MaybeObserver<T> {

    void onSubscribe(Disposable d);

    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(yg0.of(d));
    }
}

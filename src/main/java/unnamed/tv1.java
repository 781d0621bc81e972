package unnamed;

/** RxJava 2 MaybeObserver (minified name): onSubscribe receives a yg0. */
public interface tv1<T> extends MaybeObserver<T> {

    void onSubscribe(yg0 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(yg0.of(d));
    }
}

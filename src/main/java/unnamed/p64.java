package unnamed;

/** RxJava 2 SingleObserver (minified name): onSubscribe receives a yg0. */
public interface p64<T> extends SingleObserver<T> {

    void onSubscribe(yg0 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(yg0.of(d));
    }
}

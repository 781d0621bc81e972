package unnamed;

/** RxJava 2 Observer (minified name): onSubscribe receives a yg0. */
public interface a72<T> extends Observer2<T> {

    void onSubscribe(yg0 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(yg0.of(d));
    }
}

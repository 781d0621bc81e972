package unnamed;

/** RxJava 2 Emitter: the signals an emitting callback may send. */
public interface Emitter<T> {

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}

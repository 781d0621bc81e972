package unnamed;

/** RxJava 2 Observer with the readable Disposable. */
public interface Observer2<T> extends io.reactivex.Observer<T> {

    /** Implemented by most observers; the default hands on to the RxDisposable form. */
    default void onSubscribe(Disposable d) {
        onSubscribe((RxDisposable) yg0.of(d));
    }

    default void onSubscribe(RxDisposable d) {
    }

    /** Implemented by observers written with the short name. */
    default void onSubscribe(yg0 d) {
        onSubscribe((Disposable) d);
    }

    @Override
    default void onSubscribe(io.reactivex.disposables.Disposable d) {
        onSubscribe(yg0.of(d));
    }

    /** The given observer itself when it is one, else one that hands every signal on to it. */
    static <T> Observer2<T> of(io.reactivex.Observer<T> o) {
        if (o instanceof Observer2) {
            return (Observer2<T>) o;
        }
        return new Observer2<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                o.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                o.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                o.onError(e);
            }

            @Override
            public void onComplete() {
                o.onComplete();
            }
        };
    }
}

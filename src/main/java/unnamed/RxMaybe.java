package unnamed;

import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;

/** RxJava 2 Maybe with the minified members the code calls (f, d, a, b). */
public class RxMaybe<T> extends io.reactivex.Maybe<T> {
    private final MaybeSource<T> source;

    public RxMaybe(MaybeSource<T> source) {
        this.source = source;
    }

    /** The given source as an RxMaybe (itself when it already is one). */
    public static <T> RxMaybe<T> wrap(MaybeSource<T> source) {
        return source instanceof RxMaybe ? (RxMaybe<T>) source : new RxMaybe<>(source);
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribeOn */
    public final RxMaybe<T> f(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn */
    public final RxMaybe<T> d(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribe */
    public final void a(io.reactivex.MaybeObserver<? super T> observer) {
        subscribe(observer);
    }

    /** blockingGet */
    public final T b() {
        return blockingGet();
    }
}

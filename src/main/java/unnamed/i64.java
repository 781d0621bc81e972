/*
 * Adapts the RxJava 2 Single API so that every factory and operator result passes through wrap.
 * The single-letter members are the ones other code calls, and the readable methods beside them
 * forward to those letters. The emitter given to c reaches callers as a q62 bridge, so
 * emitter-style code can end a Single.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;

import java.util.concurrent.Callable;

/**
 * RxJava 2 Single under its minified name, with the minified members the code calls. It is a real
 * io.reactivex.Single; Single and RxSingle are its other names. Every member returns an RxSingle,
 * which is all three.
 */
public abstract class i64<T> extends io.reactivex.Single<T> implements EmitterSource<T> {

    /** The given source as an RxSingle (itself when it already is one). */
    public static <T> RxSingle<T> wrap(SingleSource<T> source) {
        // Returns an existing RxSingle as it is, so wrappers do not stack; any other source gets a
        // new RxSingle around it.
        return source instanceof RxSingle ? (RxSingle<T>) source : new RxSingle<>(source);
    }

    /** create: the callback gets an emitter that ends the Single with onSuccess or onError. */
    public static <T> RxSingle<T> c(OnSubscribe<T> source) {
        // The emitter is bridged by q62.of: onNext or onSuccess on it succeeds the Single,
        // onComplete does nothing, and an exception thrown by the callback becomes an error
        // through Single.create.
        return wrap(io.reactivex.Single.create(e -> source.subscribe(q62.of(e))));
    }

    /**
     * The callable runs again on each subscription; a null result or a thrown exception reaches
     * the subscriber as an error.
     */
    public static <T> RxSingle<T> g(Callable<? extends T> callable) {
        return wrap(io.reactivex.Single.fromCallable(callable));
    }

    public static <T> RxSingle<T> fromCallable(Callable<? extends T> callable) {
        return g(callable);
    }

    /**
     * RxJava 2 rejects a null value here at once, before anything subscribes.
     */
    public static <T> RxSingle<T> h(T value) {
        return wrap(io.reactivex.Single.just(value));
    }

    /**
     * r, s and t zip two, three or four sources; the zipper runs once all of them have succeeded,
     * and the first error ends the result.
     */
    public static <T1, T2, R> RxSingle<R> r(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(io.reactivex.Single.zip(s1, s2, zipper));
    }

    public static <T1, T2, T3, R> RxSingle<R> s(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                                SingleSource<? extends T3> s3,
                                                Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return wrap(io.reactivex.Single.zip(s1, s2, s3, zipper));
    }

    public static <T1, T2, T3, T4, R> RxSingle<R> t(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                                    SingleSource<? extends T3> s3, SingleSource<? extends T4> s4,
                                                    Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return wrap(io.reactivex.Single.zip(s1, s2, s3, s4, zipper));
    }

    /**
     * The readable zip overloads forward to r and s; only t takes four sources.
     */
    public static <T1, T2, R> RxSingle<R> zip(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                              BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return r(s1, s2, zipper);
    }

    public static <T1, T2, T3, R> RxSingle<R> zip(SingleSource<? extends T1> s1, SingleSource<? extends T2> s2,
                                                  SingleSource<? extends T3> s3,
                                                  Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return s(s1, s2, s3, zipper);
    }

    /** zip of a list of sources */
    public static <R> RxSingle<R> u(Iterable<? extends SingleSource<?>> sources,
                                    Function<? super Object[], ? extends R> zipper) {
        // The raw Iterable cast lets a list of mixed source types reach Single.zip; the zipper
        // receives the results as an Object array in source order.
        return wrap(io.reactivex.Single.zip((Iterable) sources, zipper));
    }

    /** subscribeOn */
    public final RxSingle<T> o(Scheduler scheduler) {
        // Chooses where subscription happens, which is where a fromCallable body runs.
        return wrap(subscribeOn(scheduler));
    }

    public final RxSingle<T> runOn(Scheduler scheduler) {
        return o(scheduler);
    }

    /**
     * deliverOn forwards to j (observeOn) and runOn forwards to o (subscribeOn); swapping them
     * would move the work or the callbacks to the wrong thread.
     */
    public final RxSingle<T> deliverOn(Scheduler scheduler) {
        return j(scheduler);
    }

    /** observeOn */
    public final RxSingle<T> j(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribe */
    public final void a(io.reactivex.SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    /**
     * The disposable from subscribe is passed through yg0.of; disposing it stops delivery.
     */
    public final yg0 m(io.reactivex.functions.Consumer<? super T> onSuccess,
                       io.reactivex.functions.Consumer<? super Throwable> onError) {
        return yg0.of(subscribe(onSuccess, onError));
    }

    /** subscribe(onSuccess) */
    public final yg0 l(io.reactivex.functions.Consumer<? super T> onSuccess) {
        return yg0.of(subscribe(onSuccess));
    }

    /** timeout */
    public final RxSingle<T> p(long timeout, java.util.concurrent.TimeUnit unit) {
        return wrap(timeout(timeout, unit));
    }

    /** blockingGet */
    public final T b() {
        // b, getResult and execute each block the calling thread until the Single ends, then
        // return its value or rethrow its error.
        return blockingGet();
    }

    public final T getResult() {
        return blockingGet();
    }

    public final T execute() {
        return blockingGet();
    }

    /** flatMap */
    public final <R> RxSingle<R> f(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    /** map */
    public final <R> RxSingle<R> i(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** onErrorReturnItem */
    public final RxSingle<T> k(T value) {
        // An error turns into a success with the given value, so nothing downstream sees the
        // failure.
        return wrap(onErrorReturnItem(value));
    }

    /** The emitting callback of c(). */
    public interface OnSubscribe<T> {
        /**
         * Anything thrown here is routed to the Single's error by Single.create in c.
         */
        void subscribe(RxEmitter<T> emitter) throws Exception;
    }
}

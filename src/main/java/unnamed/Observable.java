/*
 * Reactive stream base that reuses RxJava 2's internal operators. Each operator method wraps
 * src(), which presents this stream as an io.reactivex.ObservableSource, in the matching RxJava
 * operator object and hands it to RxJavaPlugins.assemble. Every subscription goes through
 * subscribe(Observer2), whether it is made here or by a wrapped RxJava operator through src().
 * That method applies the onSubscribe hook and then calls the subclass's subscribeActual.
 * Overloads with more defaults chain down to one fully parameterised method, and the single-letter
 * methods cast results to m62 or yg0.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn;

import java.util.concurrent.Callable;

public abstract class Observable<T> implements ObservableSource<T> {

    /**
     * RxJava's global default buffer size, used by flatMap and observeOn when no size is given.
     */
    public static int bufferSize() {
        return io.reactivex.Flowable.bufferSize();
    }

    /**
     * The callback is kept inside ObservableCreate and runs once per subscription, not here.
     */
    public static <T> Observable<T> create(ObservableOnSubscribe<T> onSubscribe) {
        ObjectHelper.requireNonNull(onSubscribe, "source is null");
        return RxJavaPlugins.assemble(new ObservableCreate<>(onSubscribe));
    }

    public static <T> Observable<T> empty() {
        // The cast reuses RxJava's shared ObservableEmpty, which completes at once with no items.
        return RxJavaPlugins.assemble((io.reactivex.Observable<T>) ObservableEmpty.INSTANCE);
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        ObjectHelper.requireNonNull(callable, "supplier is null");
        return RxJavaPlugins.assemble(new ObservableFromCallable<>(callable));
    }

    public static <T> Observable<T> fromIterable(Iterable<? extends T> iterable) {
        ObjectHelper.requireNonNull(iterable, "source is null");
        return RxJavaPlugins.assemble(new ObservableFromIterable<>(iterable));
    }

    public static <T> Observable<T> just(T t) {
        ObjectHelper.requireNonNull(t, "item is null");
        return RxJavaPlugins.assemble(new ObservableJust<>(t));
    }

    public static <T> Observable<T> mergeAll(Iterable<? extends ObservableSource<? extends T>> iterable) {
        // Identity flatMap with unbounded concurrency: every source is subscribed as it is read,
        // so items from two sources interleave in the order they are emitted.
        return fromIterable(iterable).flatMap((Function2) source -> source);
    }

    public final Observable<T> doFinally(Action action) {
        ObjectHelper.requireNonNull(action, "onFinally is null");
        return RxJavaPlugins.assemble(new ObservableDoFinally<>(src(), action));
    }

    public final Observable<T> doOnEach(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action, Action action2) {
        ObjectHelper.requireNonNull(consumer, "onNext is null");
        ObjectHelper.requireNonNull(consumer2, "onError is null");
        ObjectHelper.requireNonNull(action, "onComplete is null");
        ObjectHelper.requireNonNull(action2, "onAfterTerminate is null");
        return RxJavaPlugins.assemble(new ObservableDoOnEach<>(src(), consumer, consumer2, action, action2));
    }

    public final Observable<T> doOnNext(ThrowingConsumer<? super T> consumer) {
        // The other callbacks become no-ops; one empty Action serves as both onComplete and
        // onAfterTerminate.
        ThrowingConsumer onError = Functions.emptyConsumer()::accept;
        Action action = Functions.EMPTY_ACTION::run;
        return doOnEach(consumer, onError, action, action);
    }

    /**
     * Defaults are errors not delayed, concurrency Integer.MAX_VALUE and bufferSize(); each
     * overload adds one argument until flatMapBuffered.
     */
    public final <R> Observable<R> flatMap(Function2<? super T, ? extends ObservableSource<? extends R>> function2) {
        return flatMapDelayErrors(function2, false);
    }

    public final <R> Observable<R> flatMapDelayErrors(Function2<? super T, ? extends ObservableSource<? extends R>> function2, boolean z) {
        return flatMapConcurrent(function2, z, Integer.MAX_VALUE);
    }

    public final <R> Observable<R> flatMapConcurrent(Function2<? super T, ? extends ObservableSource<? extends R>> function2, boolean z, int i) {
        return flatMapBuffered(function2, z, i, bufferSize());
    }

    public final <R> Observable<R> flatMapBuffered(Function2<? super T, ? extends ObservableSource<? extends R>> function2, boolean z, int i, int i2) {
        ObjectHelper.requireNonNull(function2, "mapper is null");
        ObjectHelper.verifyPositive(i, "maxConcurrency");
        ObjectHelper.verifyPositive(i2, "bufferSize");
        // Shortcut for a ScalarCallable stream: its value is read now, and a null value gives
        // empty() without running the mapper.
        if (this instanceof ScalarCallable) {
            Object call = ((ScalarCallable) this).call();
            if (call == null) {
                return empty();
            }
            // Otherwise scalarXMap applies the mapper to that one value when subscribed, skipping
            // the full flat-map machinery.
            return m62.wrap(ObservableScalarXMap.scalarXMap(call, (Function2) v -> ((Observable) ((Function2) function2).apply(v)).src()));
        }
        // Each mapper result is cast to this package's Observable so src() can unwrap it, so the
        // mapper must return that type.
        return RxJavaPlugins.assemble(new ObservableFlatMap<>(src(), (Function2) v -> ((Observable) ((Function2) function2).apply(v)).src(), z, i, i2));
    }

    public final <R> Observable<R> flatMapMaybe(Function2<? super T, ? extends Source2<? extends R>> function2) {
        return flatMapMaybeDelayErrors(function2, false);
    }

    public final <R> Observable<R> flatMapMaybeDelayErrors(Function2<? super T, ? extends Source2<? extends R>> function2, boolean z) {
        ObjectHelper.requireNonNull(function2, "mapper is null");
        return RxJavaPlugins.assemble(new ObservableFlatMapMaybe<>(src(), function2, z));
    }

    public final Observable<T> observeOn(Scheduler scheduler) {
        // delayError false lets an error cut ahead of items still queued for the scheduler.
        return observeOnBuffered(scheduler, false, bufferSize());
    }

    public final Observable<T> observeOnBuffered(Scheduler scheduler, boolean z, int i) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        ObjectHelper.verifyPositive(i, "bufferSize");
        return RxJavaPlugins.assemble(new ObservableObserveOn<>(src(), scheduler, z, i));
    }

    public final Disposable subscribe2() {
        // Items and completion are ignored; errors go to Functions.ON_ERROR_MISSING, which RxJava
        // reports to its global handler as OnErrorNotImplementedException.
        return subscribeLambda(Functions.emptyConsumer()::accept, Functions.ON_ERROR_MISSING::accept, Functions.EMPTY_ACTION::run, Functions.emptyConsumer()::accept);
    }

    /** create, with the q62 emitter */
    public static <T> m62<T> b(u62<T> onSubscribe) {
        return (m62<T>) create(onSubscribe);
    }

    /** fromCallable */
    public static <T> m62<T> m(Callable<? extends T> callable) {
        return (m62<T>) fromCallable(callable);
    }

    /** just */
    public static <T> m62<T> o(T t) {
        return (m62<T>) just(t);
    }

    /** merge */
    public static <T> m62<T> p(Iterable<? extends ObservableSource<? extends T>> iterable) {
        return (m62<T>) mergeAll(iterable);
    }

    /** subscribeOn */
    public final m62<T> y(Scheduler scheduler) {
        return (m62<T>) subscribeOn(scheduler);
    }

    /** observeOn */
    public final m62<T> q(Scheduler scheduler) {
        return (m62<T>) observeOn(scheduler);
    }

    /** doOnNext */
    public final m62<T> e(ThrowingConsumer<? super T> consumer) {
        return (m62<T>) doOnNext(consumer);
    }

    /**
     * Same as subscribe(), with the result cast to yg0.
     */
    public final yg0 s() {
        return (yg0) subscribe2();
    }

    public final Disposable subscribe() {
        return subscribe2();
    }

    public final Disposable subscribe(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2) {
        return subscribeWithError(consumer, consumer2);
    }

    /**
     * t, u and v cast the results of subscribeNext, subscribeWithError and subscribeWithComplete
     * to yg0; t's errors go to ON_ERROR_MISSING.
     */
    public final yg0 t(ThrowingConsumer<? super T> consumer) {
        return (yg0) subscribeNext(consumer);
    }

    public final yg0 u(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2) {
        return (yg0) subscribeWithError(consumer, consumer2);
    }

    public final yg0 v(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action) {
        return (yg0) subscribeWithComplete(consumer, consumer2, action);
    }

    /** The served library's view of this stream. */
    public final io.reactivex.ObservableSource<T> src() {
        // Each RxJava observer is adapted by Observer2.of and routed through subscribe(Observer2),
        // so the hook and subscribeActual apply to RxJava-side subscriptions too.
        return observer -> subscribe(Observer2.of(observer));
    }

    /**
     * Takes an Observer2 of any type: callers whose stream type javac infers as Object (a lambda
     * emitter without a type witness) still subscribe their typed observer.
     */
    @Override
    public final void subscribe(Observer2 observer2) {
        // Checked outside the try block, so its failure is never wrapped or reported.
        ObjectHelper.requireNonNull(observer2, "observer is null");
        try {
            Observer2 onSubscribe = RxJavaPlugins.onSubscribe(this, observer2);
            ObjectHelper.requireNonNull(onSubscribe, "The RxJavaPlugins.onSubscribe hook returned a null Observer. Please change the handler provided to RxJavaPlugins.setOnObservableSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
            subscribeActual(onSubscribe);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            // Fatal errors are rethrown by throwIfFatal; any other error is reported to
            // RxJavaPlugins.onError, then thrown as a NullPointerException with it as cause, the
            // only type Reactive Streams lets subscribe throw.
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    /**
     * Receives whatever observer the onSubscribe hook returned, which need not be the caller's.
     */
    public abstract void subscribeActual(Observer2<? super T> observer2);

    public final Disposable subscribeNext(ThrowingConsumer<? super T> consumer) {
        return subscribeLambda(consumer, Functions.ON_ERROR_MISSING::accept, Functions.EMPTY_ACTION::run, Functions.emptyConsumer()::accept);
    }

    public final Disposable subscribeWithError(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2) {
        return subscribeLambda(consumer, consumer2, Functions.EMPTY_ACTION::run, Functions.emptyConsumer()::accept);
    }

    public final Disposable subscribeWithComplete(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action) {
        return subscribeLambda(consumer, consumer2, action, Functions.emptyConsumer()::accept);
    }

    public final Disposable subscribeLambda(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action, ThrowingConsumer<? super Disposable> consumer3) {
        ObjectHelper.requireNonNull(consumer, "onNext is null");
        ObjectHelper.requireNonNull(consumer2, "onError is null");
        ObjectHelper.requireNonNull(action, "onComplete is null");
        ObjectHelper.requireNonNull(consumer3, "onSubscribe is null");
        // The onSubscribe callback gets the upstream Disposable adapted by yg0.of, not the raw
        // RxJava one.
        LambdaObserver<T> lambdaObserver = new LambdaObserver<>(consumer, consumer2, action, d -> consumer3.accept(yg0.of(d)));
        // Subscription happens before the Disposable is returned, so a synchronous source can emit
        // and terminate before the caller can dispose.
        subscribe(Observer2.of(lambdaObserver));
        return yg0.of(lambdaObserver);
    }

    public final Observable<T> subscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Moves the subscription call, and so subscribeActual's work, onto the scheduler.
        return RxJavaPlugins.assemble(new ObservableSubscribeOn<>(src(), scheduler));
    }

    public final Observable<T> unsubscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Only disposal moves to the scheduler; items still arrive on the emitting thread.
        return RxJavaPlugins.assemble(new ObservableUnsubscribeOn<>(src(), scheduler));
    }
}

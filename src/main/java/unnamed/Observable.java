package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableFlatMapMaybe;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn;
import io.reactivex.internal.operators.observable.c;

import java.util.concurrent.Callable;

/**
 * Base of every stream in this file. Each operator wraps this source and passes the result through
 * RxJavaPlugins.assemble, so an installed assembly hook can replace it.
 */
public abstract class Observable<T> implements ObservableSource<T> {

    /**
     * Default buffer size used by flatMap and observeOn when the caller gives none.
     */
    public static int bufferSize() {
        return BaseLiveData.getBufferSize();
    }

    public static <T> Observable<T> create(ObservableOnSubscribe<T> onSubscribe) {
        ObjectHelper.requireNonNull(onSubscribe, "source is null");
        return RxJavaPlugins.assemble(new ObservableCreate<>(onSubscribe));
    }

    public static <T> Observable<T> empty() {
        return RxJavaPlugins.assemble(EmptyObservable.INSTANCE);
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        ObjectHelper.requireNonNull(callable, "supplier is null");
        return RxJavaPlugins.assemble(new CallableSource<>(callable));
    }

    public static <T> Observable<T> fromIterable(Iterable<? extends T> iterable) {
        ObjectHelper.requireNonNull(iterable, "source is null");
        return RxJavaPlugins.assemble(new IterableObservable<>(iterable));
    }

    public static <T> Observable<T> just(T t) {
        ObjectHelper.requireNonNull(t, "item is null");
        return RxJavaPlugins.assemble(new c<>(t));
    }

    public static <T> Observable<T> mergeAll(Iterable<? extends ObservableSource<? extends T>> iterable) {
        // Every source from the iterable is subscribed at once, because flatMap here runs with
        // unbounded concurrency and does not delay errors.
        return fromIterable(iterable).flatMap(Functions.b());
    }

    public final Observable<T> doFinally(Action action) {
        ObjectHelper.requireNonNull(action, "onFinally is null");
        return RxJavaPlugins.assemble(new ObservableDoFinally<>(this, action));
    }

    public final Observable<T> doOnEach(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action, Action action2) {
        ObjectHelper.requireNonNull(consumer, "onNext is null");
        ObjectHelper.requireNonNull(consumer2, "onError is null");
        ObjectHelper.requireNonNull(action, "onComplete is null");
        ObjectHelper.requireNonNull(action2, "onAfterTerminate is null");
        return RxJavaPlugins.assemble(new ObservableDoOnEach<>(this, consumer, consumer2, action, action2));
    }

    public final Observable<T> doOnNext(ThrowingConsumer<? super T> consumer) {
        // Only onNext gets a caller callback, and the same Action serves as both onComplete and
        // onAfterTerminate.
        ThrowingConsumer onError = Functions.a();
        Action action = Functions.c;
        return doOnEach(consumer, onError, action, action);
    }

    public final <R> Observable<R> flatMap(Function2<? super T, ? extends ObservableSource<? extends R>> function2) {
        // This runs with errors not delayed and concurrency capped at Integer.MAX_VALUE, which
        // means unbounded.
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
        // Both limits must be positive, so zero or a negative count is rejected before assembly.
        ObjectHelper.verifyPositive(i, "maxConcurrency");
        ObjectHelper.verifyPositive(i2, "bufferSize");
        // A scalar source already holds its single value at assembly time, so the mapper is
        // applied directly instead of building a full flatMap. A null value means the source is
        // empty.
        if (this instanceof ScalarCallable) {
            Object call = ((ScalarCallable) this).call();
            if (call == null) {
                return empty();
            }
            return ObservableScalarXMap.a(call, function2);
        }
        return RxJavaPlugins.assemble(new ObservableFlatMap<>(this, function2, z, i, i2));
    }

    public final <R> Observable<R> flatMapMaybe(Function2<? super T, ? extends Source2<? extends R>> function2) {
        return flatMapMaybeDelayErrors(function2, false);
    }

    public final <R> Observable<R> flatMapMaybeDelayErrors(Function2<? super T, ? extends Source2<? extends R>> function2, boolean z) {
        ObjectHelper.requireNonNull(function2, "mapper is null");
        return RxJavaPlugins.assemble(new ObservableFlatMapMaybe<>(this, function2, z));
    }

    public final Observable<T> observeOn(Scheduler scheduler) {
        // With delayError false, an error may reach the observer before items that are still
        // queued.
        return observeOnBuffered(scheduler, false, bufferSize());
    }

    public final Observable<T> observeOnBuffered(Scheduler scheduler, boolean z, int i) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        ObjectHelper.verifyPositive(i, "bufferSize");
        return RxJavaPlugins.assemble(new ObservableObserveOn<>(this, scheduler, z, i));
    }

    public final Disposable subscribe2() {
        // Subscribes with default callbacks for every signal, and the returned Disposable is the
        // only way to cancel.
        return subscribeLambda(Functions.a(), Functions.f, Functions.c, Functions.a());
    }

    @Override
    public final void subscribe(Observer2<? super T> observer2) {
        ObjectHelper.requireNonNull(observer2, "observer is null");
        try {
            // The plugin hook may swap the observer, but it must not return null.
            Observer2 onSubscribe = RxJavaPlugins.onSubscribe(this, observer2);
            ObjectHelper.requireNonNull(onSubscribe, "The RxJavaPlugins.onSubscribe hook returned a null Observer. Please change the handler provided to RxJavaPlugins.setOnObservableSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
            subscribeActual(onSubscribe);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            ErrorHandler.handle(th);
            RxJavaPlugins.onError(th);
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    /**
     * Each operator implements this. It is called only from subscribe, after the hook, with a
     * non-null observer.
     */
    public abstract void subscribeActual(Observer2<? super T> observer2);

    public final Disposable subscribeNext(ThrowingConsumer<? super T> consumer) {
        return subscribeLambda(consumer, Functions.f, Functions.c, Functions.a());
    }

    public final Disposable subscribeWithError(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2) {
        return subscribeLambda(consumer, consumer2, Functions.c, Functions.a());
    }

    public final Disposable subscribeWithComplete(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action) {
        return subscribeLambda(consumer, consumer2, action, Functions.a());
    }

    public final Disposable subscribeLambda(ThrowingConsumer<? super T> consumer, ThrowingConsumer<? super Throwable> consumer2, Action action, ThrowingConsumer<? super Disposable> consumer3) {
        ObjectHelper.requireNonNull(consumer, "onNext is null");
        ObjectHelper.requireNonNull(consumer2, "onError is null");
        ObjectHelper.requireNonNull(action, "onComplete is null");
        ObjectHelper.requireNonNull(consumer3, "onSubscribe is null");
        // The LambdaObserver is both the subscriber and the returned Disposable, so disposing it
        // cancels the upstream.
        LambdaObserver lambdaObserver = new LambdaObserver<>(consumer, consumer2, action, consumer3);
        subscribe(lambdaObserver);
        return lambdaObserver;
    }

    public final Observable<T> subscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins.assemble(new ObservableSubscribeOn<>(this, scheduler));
    }

    public final Observable<T> unsubscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins.assemble(new ObservableUnsubscribeOn<>(this, scheduler));
    }
}

/*
 * Wraps an RxJava 2 Single so that each chaining call returns a new wrapper around the Single that
 * the operator produced. Nothing runs until subscribeWithError subscribes, and the callable then
 * runs on whatever scheduler subscribeOn named.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/** A chain over RxJava 2's Single under the names ProfileSwitcher calls. */
public final class AsyncCall<T> {
    /**
     * Never reassigned. Each operator builds a new Single, so an earlier AsyncCall in a chain
     * keeps its own behaviour.
     */
    private final io.reactivex.Single<T> single;

    private AsyncCall(io.reactivex.Single<T> single) {
        this.single = single;
    }

    public static <T> AsyncCall<T> fromCallable(Callable<? extends T> callable) {
        return new AsyncCall<>(io.reactivex.Single.fromCallable(callable));
    }

    public AsyncCall<T> subscribeOn(Scheduler scheduler) {
        return new AsyncCall<>(single.subscribeOn(scheduler));
    }

    public AsyncCall<T> observeOn(Scheduler scheduler) {
        return new AsyncCall<>(single.observeOn(scheduler));
    }

    public AsyncCall<T> doFinally(Action action) {
        return new AsyncCall<>(single.doFinally(action));
    }

    /**
     * Subscribing starts the chain. Disposing the returned Disposable stops delivery to either
     * consumer.
     */
    public Disposable subscribeWithError(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return single.subscribe(onSuccess, onError);
    }
}

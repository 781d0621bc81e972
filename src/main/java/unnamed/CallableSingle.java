/*
 * Runs a Callable when subscribed and delivers its result or its error to a single observer.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSingle<T>
extends RxSingle<T> {
    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(p64<? super T> singleObserver) {
        T t;
        yg0 disposable = io.reactivex.disposables.a.b();
        // The observer receives the disposable before the call runs, so it can cancel early. Once
        // it is disposed, no result is sent.
        singleObserver.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        try {
            t = h62.d(this.callable.call(), "The callable returned a null value");
        } catch (Throwable throwable) {
            ErrorHandler.handle(throwable);
            if (!disposable.isDisposed()) {
                singleObserver.onError(throwable);
                return;
            }
            // An error raised after disposal can no longer go to the observer, so it is handed to
            // eq3.r instead.
            eq3.r(throwable);
            return;
        }
        if (disposable.isDisposed()) return;
        singleObserver.onSuccess(t);
    }
}

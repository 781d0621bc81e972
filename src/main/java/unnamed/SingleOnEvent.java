/*
 * Wraps a single-value source so that a callback sees each outcome before the downstream observer
 * does: success as (value, null), failure as (null, error). The Disposable from onSubscribe is
 * passed on unchanged.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class SingleOnEvent<T> extends Single<T> {
    public final SingleSource<T> source;

    public final BiConsumer<? super T, ? super Throwable> onEvent;

    // The event callback is kept and invoked with every result before it is passed downstream.
    public SingleOnEvent(SingleSource<T> source, BiConsumer<? super T, ? super Throwable> onEvent) {
        this.source = source;
        this.onEvent = onEvent;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new DoOnEventObserver(observer));
    }

    public final class DoOnEventObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnEventObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            try {
                // If the callback throws, the value is dropped and downstream receives that
                // exception instead; fatal errors are rethrown by throwIfFatal.
                onEvent.accept(value, null);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onEvent.accept(null, e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A failing callback does not hide the original error: the two are delivered
                // together as a CompositeException.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

    }
}

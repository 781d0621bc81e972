/*
 * Wraps an ObservableSource so that callbacks run on each item, on an error and on completion
 * before the matching signal reaches the downstream observer, plus an action after either terminal
 * signal. subscribeActual places a DoOnEachObserver between the source and the subscriber. That
 * observer hands itself downstream as the Disposable and keeps a done flag, so that only one
 * terminal signal goes downstream. A callback that throws turns the stream into an error, which
 * then reaches downstream through onError.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDoOnEach<T> extends WrappedSource<T, T> {
    public final ThrowingConsumer<? super T> onNextConsumer;
    public final ThrowingConsumer<? super Throwable> onErrorConsumer;
    public final Action onCompleteAction;
    /**
     * Runs after onError or onComplete has been delivered downstream, so its failure cannot reach
     * the downstream observer.
     */
    public final Action onAfterTerminateAction;

    public ObservableDoOnEach(
            ObservableSource<T> source,
            ThrowingConsumer<? super T> onNext,
            ThrowingConsumer<? super Throwable> onError,
            Action onComplete,
            Action onAfterTerminate) {
        super(source);
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onAfterTerminateAction = onAfterTerminate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // A fresh observer is created per subscription, so each subscriber gets its own done flag
        // and upstream.
        source.subscribe(new DoOnEachObserver<>(observer,
                onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
    }

    public static final class DoOnEachObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;
        public final ThrowingConsumer<? super T> onNextConsumer;
        public final ThrowingConsumer<? super Throwable> onErrorConsumer;
        public final Action onCompleteAction;
        public final Action onAfterTerminateAction;
        public Disposable upstream;
        /**
         * Set once a terminal signal is accepted. Later onNext and onComplete calls are ignored,
         * and later onError calls go to RxJavaPlugins.r.
         */
        public boolean done;

        public DoOnEachObserver(Observer2<? super T> downstream,
                                ThrowingConsumer<? super T> onNext,
                                ThrowingConsumer<? super Throwable> onError,
                                Action onComplete,
                                Action onAfterTerminate) {
            this.downstream = downstream;
            this.onNextConsumer = onNext;
            this.onErrorConsumer = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminateAction = onAfterTerminate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts the Disposable only while upstream is still unset, so a second one
            // is not forwarded downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            try {
                // If the consumer throws, upstream is disposed and the error is sent down instead,
                // so downstream never sees t.
                onNextConsumer.accept(t);
            } catch (Throwable e) {
                ErrorHandler.b(e);
                upstream.dispose();
                onError(e);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.r(e);
                return;
            }
            // Marked done before the consumer runs, so a re-entrant terminal call from inside the
            // consumer is not forwarded a second time.
            done = true;
            Throwable ex;
            try {
                onErrorConsumer.accept(e);
                ex = e;
            } catch (Throwable exc) {
                ErrorHandler.b(exc);
                // Both the original error and the consumer's own failure travel downstream
                // together.
                ex = new CompositeException(e, exc);
            }

            downstream.onError(ex);

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e1) {
                ErrorHandler.b(e1);
                RxJavaPlugins.r(e1);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            try {
                // done stays false until the action succeeds. That way, if the action fails, the
                // onError call below is not swallowed by the done check.
                onCompleteAction.run();
            } catch (Throwable e) {
                ErrorHandler.b(e);
                onError(e);
                return;
            }
            done = true;
            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ErrorHandler.b(e);
                RxJavaPlugins.r(e);
            }
        }

        @Override
        public void dispose() {
            // Needs onSubscribe to have set upstream first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

/*
 * Adapts either an RxJava 2 Observable emitter or a Single emitter to one q62 interface. Bridge
 * holds exactly one of the two and checks on each call which is non-null. On the Single side,
 * onNext succeeds the Single and onComplete does nothing; errors pass through on either side.
 */
package unnamed;

/**
 * RxJava 2 ObservableEmitter (minified name). Every emitter handed to an emitting callback is one
 * of these: it forwards to the served library's Observable or Single emitter.
 */
public interface q62<T> extends ObservableEmitter<T> {

    static <T> q62<T> of(io.reactivex.ObservableEmitter<T> e) {
        return new Bridge<>(e, null);
    }

    static <T> q62<T> of(io.reactivex.SingleEmitter<T> e) {
        return new Bridge<>(null, e);
    }

    /**
     * An emitter of the app's own ObservableEmitter type is cast, not wrapped, so it must already
     * be a q62 or the cast throws ClassCastException.
     */
    static <T> q62<T> of(ObservableEmitter<T> e) {
        return (q62<T>) e;
    }

    final class Bridge<T> implements q62<T> {
        private final io.reactivex.ObservableEmitter<T> observable;
        private final io.reactivex.SingleEmitter<T> single;

        Bridge(io.reactivex.ObservableEmitter<T> observable, io.reactivex.SingleEmitter<T> single) {
            this.observable = observable;
            this.single = single;
        }

        @Override
        public void onNext(T value) {
            if (observable != null) {
                observable.onNext(value);
            } else {
                single.onSuccess(value);
            }
        }

        @Override
        public void onSuccess(T value) {
            // On an Observable this emits one item and then completes; on a Single, onNext has
            // already ended it and onComplete adds nothing.
            onNext(value);
            onComplete();
        }

        @Override
        public void onError(Throwable error) {
            if (observable != null) {
                observable.onError(error);
            } else {
                single.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (observable != null) {
                observable.onComplete();
            }
        }

        @Override
        public boolean isDisposed() {
            // Disposal state comes from whichever emitter is held.
            return observable != null ? observable.isDisposed() : single.isDisposed();
        }
    }
}

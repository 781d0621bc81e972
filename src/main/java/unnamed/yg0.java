package unnamed;

/**
 * RxJava 2 Disposable (minified name). Every handle given to an observer is one of these, so it
 * fits each of the readable disposable names as well.
 */
public interface yg0 extends Disposable, DisposableHandle, SubscriptionHandle, RxDisposable {

    static yg0 of(io.reactivex.disposables.Disposable d) {
        if (d instanceof yg0) {
            return (yg0) d;
        }
        return new yg0() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}

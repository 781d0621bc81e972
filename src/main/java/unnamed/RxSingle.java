package unnamed;

import io.reactivex.SingleSource;

/** RxJava 2 Single over a source of the served library; the type every i64 member returns. */
public class RxSingle<T> extends Single<T> {
    private final SingleSource<T> source;

    public RxSingle(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}

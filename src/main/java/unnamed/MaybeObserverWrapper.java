/*
 * Maybe observer that forwards success, error and completion to downstream but keeps the upstream
 * Disposable in a caller-supplied AtomicReference instead of passing onSubscribe on.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeObserverWrapper<R> implements MaybeObserver<R> {
    public final AtomicReference<Disposable> upstream;
    public final MaybeObserver<? super R> downstream;

    public MaybeObserverWrapper(AtomicReference<Disposable> atomicReference, MaybeObserver<? super R> maybeObserver) {
        this.upstream = atomicReference;
        this.downstream = maybeObserver;
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // replace swaps in the new Disposable without disposing the old one; if the reference
        // already holds the disposed marker, the new one is disposed at once.
        DisposableHelper.replace(this.upstream, disposable);
    }

    @Override
    public void onSuccess(R r) {
        this.downstream.onSuccess(r);
    }
}

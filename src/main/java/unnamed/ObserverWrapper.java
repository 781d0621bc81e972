/*
 * Forwards items, errors and completion straight to a downstream observer, but keeps the upstream
 * subscription in a shared reference instead of passing it down.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverWrapper<T> implements a72<T> {

	public final a72<? super T> downstream;
	public final AtomicReference<yg0> disposable;

	public ObserverWrapper(a72<? super T> downstream, AtomicReference<yg0> disposable) {
		this.downstream = downstream;
		this.disposable = disposable;
	}

	@Override
	public void onSubscribe(yg0 d) {
		// If the reference is already disposed, replace disposes d at once.
		DisposableHelper.replace(disposable, d);
	}

	@Override
	public void onNext(T t) {
		downstream.onNext(t);
	}

	@Override
	public void onError(Throwable e) {
		downstream.onError(e);
	}

	@Override
	public void onComplete() {
		downstream.onComplete();
	}
}

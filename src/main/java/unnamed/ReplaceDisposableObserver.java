/*
 * A Maybe observer that stores its upstream Disposable into a shared AtomicReference and forwards
 * success, error and completion to downstream unchanged.
 */
package unnamed;

import unnamed.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceDisposableObserver<T> implements MaybeObserver<T> {

  public final AtomicReference<Disposable> current; // 当前 Observer 持有的 Disposable。
  public final MaybeObserver<? super T> downstream; // 下游 Observer。

  public ReplaceDisposableObserver(AtomicReference<Disposable> current, MaybeObserver<? super T> downstream) {
    this.current = current;
    this.downstream = downstream;
  }

  @Override
  public void onSubscribe(Disposable d) {

    // DisposableHelper.replace swaps in the new Disposable without disposing the old one, but
    // disposes the new one if the reference is already disposed. downstream.onSubscribe is never
    // called here, so disposal goes through the shared reference.
    DisposableHelper.replace(current, d);
  }

  @Override
  public void onSuccess(T t) {

    downstream.onSuccess(t);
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

package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer that keeps its upstream Disposable in an AtomicReference and can be disposed itself.
 *
 * @param <T> the value type
 */
public abstract class AtomicDisposableObserver<T> implements DisposableObserver<T>, Disposable {

  public final AtomicReference<Disposable> disposableRef = new AtomicReference<>();

  @Override
  public final void onSubscribe(Disposable disposable) {
    // onStart runs only when SubscriptionGuard.setOnce accepts the Disposable, so a rejected later
    // call never triggers it.
    if (SubscriptionGuard.setOnce(this.disposableRef, disposable, getClass())) {
      onStart();
    }
  }

  @Override
  public final void dispose() {
    // Swaps in the DISPOSED marker and disposes whatever was held before.
    DisposableHelper.dispose(disposableRef);
  }

  @Override
  public final boolean isDisposed() {
    // True only after dispose; a fresh observer with no upstream reports false.
    return disposableRef.get() == DisposableHelper.DISPOSED;
  }

  /**
   * Invoked when the onSubscribe is called with a Disposable that was successfully set on this Observer.
   * <p>Override this method to perform initialization.
   */
  public void onStart() {
    // optional method
  }
}

/*
 * Forwards completion and errors to a downstream observer, but stores each incoming disposable in
 * a shared reference instead of passing onSubscribe downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingObserver
  implements CompletionObserver
{
  public final AtomicReference<yg0> reference;
  public final CompletionObserver downstream;
  
  public ReplacingObserver(AtomicReference<yg0> paramAtomicReference, CompletionObserver paramDownstream)
  {
    this.reference = paramAtomicReference;
    this.downstream = paramDownstream;
  }
  
  @Override
  public void onComplete()
  {
    this.downstream.onComplete();
  }
  
  @Override
  public void onError(Throwable paramThrowable)
  {
    this.downstream.onError(paramThrowable);
  }
  
  @Override
  public void onSubscribe(yg0 paramDisposable)
  {
    // replace swaps in the new disposable without disposing the previous one. If the reference is
    // already disposed, the new disposable is disposed instead.
    DisposableHelper.replace(this.reference, paramDisposable);
  }
}

/*
 * Turns a single asynchronous result into a blocking call with a latch of count one. onSuccess,
 * onError and onComplete store their outcome and count down, and blockingGet waits for that, then
 * returns the value or rethrows the error. dispose marks the subscriber cancelled and disposes the
 * upstream handle.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingResultSubscriber<T> extends CountDownLatch implements p64<T>, s10, tv1<T> {
    public Throwable error;
    public volatile boolean cancelled;
    public yg0 upstream;
    public T value;

    public BlockingResultSubscriber() {
        super(1);
    }

    public T blockingGet() {
        // Skips waiting when a terminal signal has already counted the latch down.
        if (getCount() != 0) {
            try {
                yn.a();
                await();
            } catch (InterruptedException e) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable e = this.error;
        if (e == null) {
            return this.value;
        }
        throw ExceptionHelper.wrapOrThrow(e);
    }

    public void dispose() {
        this.cancelled = true;
        yg0 disposable = this.upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        // Leaves value unset, so blockingGet returns null when completion arrives without a
        // success.
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        countDown();
    }

    @Override
    public void onSubscribe(yg0 disposable) {
        this.upstream = disposable;
        // Covers dispose being called before the subscription arrives, when there was no handle
        // yet to dispose.
        if (this.cancelled) {
            disposable.dispose();
        }
    }

    @Override
    public void onSuccess(T result) {
        this.value = result;
        countDown();
    }
}

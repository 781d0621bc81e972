/*
 * Sends onNext, onError and onComplete to an Observer3 or Observer2 without overlapping calls,
 * coordinating through a caller-owned AtomicInteger wip and an AtomicThrowable. The Observer and
 * Subscriber versions of each method have the same bodies. A value passes only while wip is 0, and
 * a terminal event that arrives during that onNext is delivered once onNext returns.
 */
package unnamed;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

public final class SerializedEmitter {
    /**
     * 确保`Observer.onError()`方法的正常调用
     */
    public static void emitErrorObserver(
            Observer3<?> observer,
            Throwable error,
            AtomicInteger wip,
            AtomicThrowable errors
    ) {
        // addThrowable fails once errors has been terminated, so late errors go to RxErrorHooks
        // instead.
        if (errors.addThrowable(error)) {
            // A previous value of 0 means no onNext is running and nothing terminal has been sent;
            // otherwise the running emit delivers the error when it finishes.
            if (wip.getAndIncrement() == 0) {
                observer.onError(errors.terminate());
            }
        } else {
            RxErrorHooks.onError(error);
        }
    }

    public static <T> void emitObserver(
            Observer3<? super T> observer,
            T t,
            AtomicInteger wip,
            AtomicThrowable errors
    ) {
        // A value that arrives while wip is non-zero is dropped, not queued. After any terminal
        // event wip stays at least 1, so later values are dropped too.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {

            observer.onNext(t);

            // Non-zero means a terminal call raised wip during onNext. For example, wip goes 0 →
            // 1, a concurrent complete makes it 2 and the decrement gives 1, so the completion is
            // delivered here.
            if (wip.decrementAndGet() != 0) {
                Throwable terminated = errors.terminate();
                if (terminated != null) {
                    observer.onError(terminated);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * 确保`Observer.onError()`方法的正常调用
     */
    public static void emitErrorSubscriber(
            Observer2<?> subscriber,
            Throwable error,
            AtomicInteger wip,
            AtomicThrowable errors
    ) {
        if (errors.addThrowable(error)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.terminate());
            }
        } else {
            RxErrorHooks.onError(error);
        }
    }

    public static <T> void emitSubscriber(
            Observer2<? super T> subscriber,
            T t,
            AtomicInteger wip,
            AtomicThrowable errors
    ) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {

            subscriber.onNext(t);

            if (wip.decrementAndGet() != 0) {
                Throwable terminated = errors.terminate();
                if (terminated != null) {
                    subscriber.onError(terminated);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }


    public static void drainCompleteObserver(
            Observer3<?> observer,
            AtomicInteger wip,
            AtomicThrowable errors
    ) {
        if (wip.getAndIncrement() == 0) {

            Throwable terminated = errors.terminate();
            // A null result means no error was recorded, so the stream completes normally.
            if (terminated != null) {
                observer.onError(terminated);
            } else {
                observer.onComplete();
            }
        }
    }

    public static void drainCompleteSubscriber(
            Observer2<?> subscriber,
            AtomicInteger wip,
            AtomicThrowable errors
    ) {
        if (wip.getAndIncrement() == 0) {

            Throwable terminated = errors.terminate();
            if (terminated != null) {
                subscriber.onError(terminated);
            } else {
                subscriber.onComplete();
            }
        }
    }
}

/*
 * Helpers for a backpressured, queue-based emitter that builds the queue, sends requests upstream
 * and replays buffered items to an Observer3 after the source ends. The emitter shares one
 * AtomicLong state. drainLoop runs when the source finishes, and addRequest runs when the consumer
 * asks for more. Both use drainRequested to emit up to the requested count and to signal
 * onComplete once the queue runs dry.
 */
package unnamed;

import io.reactivex.internal.queue.SpscArrayQueue;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

// The sign bit of the state marks completion; the lower bits hold the requested amount.
public final class ReactiveQueues {
    /**
     * A negative prefetch picks an ArrayQueue2 sized by its absolute value, and any other value
     * picks an RxJava SpscArrayQueue.
     */
    public static <T> SimpleQueue<T> createQueue(int prefetch) {
        if (prefetch < 0) {
            return new ArrayQueue2<>(-prefetch);
        }
        return new SpscArrayQueue<>(prefetch);
    }

    public static boolean getAsBooleanSafely(BooleanSupplier cancelled) {
        try {
            return cancelled.getAsBoolean();
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex);
            // A throwing cancellation check is reported to ErrorHandler and counts as cancelled.
            return true;
        }
    }

    public static <T> void drainLoop(Observer3<? super T> actual, Queue<T> queue, AtomicLong state, BooleanSupplier isCancelled) {
        // If nothing is buffered, the consumer completes at once.
        if (queue.isEmpty()) {
            actual.onComplete();
            return;
        }
        // First drains what was already requested, before the completion bit is set.
        if (drainRequested(state.get(), actual, queue, state, isCancelled)) {
            return;
        }
        long r;
        long u;
        do {
            r = state.get();
            // The bit is already set, so completion was handled and nothing more is done here.
            if ((r & Long.MIN_VALUE) != 0) {
                return;
            }
            u = Long.MIN_VALUE | r;
        } while (!state.compareAndSet(r, u));
        // Requests that came in during the first drain are served after the completion bit is set.
        if (r != 0) {
            drainRequested(u, actual, queue, state, isCancelled);
        }
    }

    public static <T> boolean drainRequested(long index, Observer3<? super T> actual, Queue<T> queue, AtomicLong state, BooleanSupplier isCancelled) {
        // e counts items emitted, carrying the same completion bit as index. It matches index once
        // the requested amount has been sent.
        long e = index & Long.MIN_VALUE;
        while (true) {
            if (e != index) {
                if (getAsBooleanSafely(isCancelled)) {
                    return true;
                }
                T v = queue.poll();
                if (v == null) {
                    actual.onComplete();
                    return true;
                }
                actual.onNext(v);
                e++;
                continue;
            }
            if (getAsBooleanSafely(isCancelled)) {
                return true;
            }
            if (queue.isEmpty()) {
                actual.onComplete();
                return true;
            }
            // Emitted count has reached the requested count. If no new requests came, the emitted
            // amount is taken off the state. Example: state MIN|3 and three items emitted gives
            // MIN|0, so this returns false.
            index = state.get();
            if (index == e) {
                index = state.addAndGet(-(e & Long.MAX_VALUE));
                if ((Long.MAX_VALUE & index) == 0) {
                    return false;
                }
                // New requests came in during the subtraction, so emitting starts again with a
                // zero count.
                e = index & Long.MIN_VALUE;
            }
        }
    }

    public static <T> boolean addRequest(long n, Observer3<? super T> actual, Queue<T> queue, AtomicLong state, BooleanSupplier isCancelled) {
        long r;
        do {
            r = state.get();
        } while (!state.compareAndSet(r, MathUtils.addCap(r & Long.MAX_VALUE, n) | (Long.MIN_VALUE & r)));
        // The state was completed with nothing outstanding, so no drain is running and this call
        // starts one with exactly n.
        if (r == Long.MIN_VALUE) {
            drainRequested(Long.MIN_VALUE | n, actual, queue, state, isCancelled);
            return true;
        }
        return false;
    }

    public static void request(Requestable subscription, int prefetch) {
        // A negative prefetch means unbounded and requests Long.MAX_VALUE.
        subscription.request(prefetch < 0 ? Long.MAX_VALUE : prefetch);
    }
}

package unnamed;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

/**
 * Indicates an event coming from an InnerQueuedSubscriber.
 * @param <T> the value type
 */
public interface InnerSubscriberListener<T> {

    /**
     * inner identifies the sending subscriber, so one listener can serve several.
     */
    void innerNext(InnerQueuedSubscriber<T> inner, T value);

    void innerComplete(InnerQueuedSubscriber<T> inner);

    void innerError(InnerQueuedSubscriber<T> inner, Throwable e);

    void drain();
}

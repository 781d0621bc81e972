package unnamed;

/**
 * Provides the mechanism for receiving push-based notifications.
 *
 * @param <T>
 *            the value type
 */
public interface Observer3<T> {
    /**
     * Provides the Observer with a new item to observe.
     *
     * @param t the emitted item
     */
    void onNext(T t);

    /**
     * Receives the Subscription for this observer, alongside the onNext, onError and onComplete
     * notifications.
     */
    void onSubscribe(Subscription s);

    /**
     * Notifies the Observer of an error condition.
     *
     * @param t the exception encountered
     */
    void onError(Throwable t);

    /**
     * Notifies the Observer that no more notifications will be sent.
     */
    void onComplete();

}

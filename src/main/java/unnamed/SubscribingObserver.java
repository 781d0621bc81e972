/*
 * Observer that restates onSubscribe to receive a Subscription when it subscribes.
 */
package unnamed;

public interface SubscribingObserver<E> extends Observer3<E> {

    @Override
    void onSubscribe(Subscription subscription);
}

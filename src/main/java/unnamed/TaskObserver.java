package unnamed;

/** An Observer whose onSubscribe receives a SubscriptionHandle. */
public interface TaskObserver<T> extends Observer2<T> {

    void onSubscribe(SubscriptionHandle d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe((SubscriptionHandle) yg0.of(d));
    }
}

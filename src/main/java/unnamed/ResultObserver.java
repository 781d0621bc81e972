package unnamed;

/** A SingleObserver whose onSubscribe receives a DisposableHandle or a SubscriptionHandle. */
public interface ResultObserver<T> extends SingleObserver<T> {

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe((DisposableHandle) yg0.of(d));
    }

    default void onSubscribe(DisposableHandle d) {
        onSubscribe((SubscriptionHandle) yg0.of(d));
    }

    default void onSubscribe(SubscriptionHandle d) {
    }
}

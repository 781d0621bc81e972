package unnamed;

/** RxJava 2 ObservableOnSubscribe (minified name): receives a q62. */
public interface u62<T> extends ObservableOnSubscribe<T> {

    void subscribe(q62<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        subscribe(q62.of(emitter));
    }
}

/*
 * RxJava's own subscribe passes q62.of(emitter) on to the abstract subscribe, which takes this
 * package's ObservableEmitter.
 */
package unnamed;

/** RxJava 2 ObservableOnSubscribe with the readable emitter. */
public interface ObservableOnSubscribe<T> extends io.reactivex.ObservableOnSubscribe<T> {

    void subscribe(ObservableEmitter<T> emitter) throws Exception;

    @Override
    default void subscribe(io.reactivex.ObservableEmitter<T> emitter) throws Exception {
        subscribe(q62.of(emitter));
    }
}

package unnamed;

/** An emitter that may also end with a single value (RxJava 2 SingleEmitter signals). */
public interface RxEmitter<T> extends Emitter<T> {

    void onSuccess(T value);

    boolean isDisposed();
}

package unnamed;

/** Another name of the RxJava 2 Observer (see Observer2). */
public interface DisposableObserver<T> extends Observer2<T> {
}

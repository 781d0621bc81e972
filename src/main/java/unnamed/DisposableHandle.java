package unnamed;

/** Another name of the RxJava 2 Disposable. */
public interface DisposableHandle extends Disposable {
}

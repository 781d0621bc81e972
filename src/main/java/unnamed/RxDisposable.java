package unnamed;

/** Another name of the RxJava 2 Disposable. */
public interface RxDisposable extends Disposable {
}

package unnamed;

/** Another name of the RxJava 2 ObservableEmitter. */
public interface CompletionEmitter<T> extends RxEmitter<T> {
}

package unnamed;

/** RxJava 2 ObservableEmitter. */
public interface ObservableEmitter<T> extends CompletionEmitter<T> {
}

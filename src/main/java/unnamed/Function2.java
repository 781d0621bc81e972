package unnamed;

/** RxJava 2 Function. */
public interface Function2<T, R> extends io.reactivex.functions.Function<T, R> {
}

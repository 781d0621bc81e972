package unnamed;

/** Another name of the RxJava 2 BiFunction. */
public interface CombineFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}

package unnamed;

/** RxJava 2 Action. */
public interface Action extends io.reactivex.functions.Action {
}

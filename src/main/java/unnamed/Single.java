package unnamed;

/** Another name of the RxJava 2 Single (see i64). */
public abstract class Single<T> extends i64<T> {
}

package unnamed;

/** RxJava 2 SingleSource (minified name). */
public interface s64<T> extends io.reactivex.SingleSource<T> {
}

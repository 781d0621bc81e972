package unnamed;

/** Another name of the RxJava 2 SingleSource. */
public interface EmitterSource<T> extends s64<T> {
}

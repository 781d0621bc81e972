package unnamed;

import io.reactivex.SingleSource;

/** Another name of the RxJava 2 SingleSource. */
public interface EmitterSource<T> extends SingleSource<T> {
}

/*
 * Adds to MaybeSource a subscribeActual method taking a tv1 observer.
 */
package unnamed;

public interface Source2<T> extends io.reactivex.MaybeSource<T> {
    void subscribeActual(tv1<? super T> observer);
}

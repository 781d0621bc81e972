package unnamed;

/**
 * RxJava 2 Observable (minified name). Observable holds the members, short and readable; every
 * stream it builds is an m62.
 */
public abstract class m62<T> extends Observable<T> {

    /** The given source as an m62 (itself when it already is one). */
    public static <T> m62<T> wrap(io.reactivex.ObservableSource<T> source) {
        return source instanceof m62 ? (m62<T>) source : new Wrapped<>(source);
    }

    static final class Wrapped<T> extends m62<T> {
        private final io.reactivex.ObservableSource<T> source;

        Wrapped(io.reactivex.ObservableSource<T> source) {
            this.source = source;
        }

        @Override
        public void subscribeActual(Observer2<? super T> observer) {
            source.subscribe(observer);
        }
    }
}

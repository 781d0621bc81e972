package unnamed;

/** RxJava 2 RxJavaPlugins as the Observable copy calls it: hands on to the served plugins. */
public final class RxJavaPlugins {

    private RxJavaPlugins() {
    }

    /** Applies the assembly hook and gives the stream as an m62. */
    public static <T> m62<T> assemble(io.reactivex.Observable<T> source) {
        return m62.wrap(io.reactivex.plugins.RxJavaPlugins.onAssembly(source));
    }

    public static <T> Observer2<? super T> onSubscribe(Observable<T> source, Observer2<? super T> observer) {
        return observer;
    }

    public static void onError(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}

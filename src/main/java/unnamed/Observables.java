package unnamed;

/** Another name of the RxJava 2 Observable (see Observable). */
public abstract class Observables<T> extends m62<T> {
}

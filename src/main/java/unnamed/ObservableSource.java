package unnamed;

/** RxJava 2 ObservableSource as the Observable copy uses it (its src() gives the served library's). */
public interface ObservableSource<T> {

    void subscribe(Observer2 observer);
}

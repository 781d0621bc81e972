/*
 * Source that accepts subscribers as an Observer3 of any supertype of T.
 */
package unnamed;

public interface Publisher<T> {

    void subscribe(Observer3<? super T> s);
}

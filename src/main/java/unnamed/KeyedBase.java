/*
 * Abstract ValueSource subclass holding a final key that its constructor sets once.
 */
package unnamed;

public abstract class KeyedBase<K, T> extends ValueSource<T> {
    public final K key;

    public KeyedBase(K key) {
        this.key = key;
    }
}

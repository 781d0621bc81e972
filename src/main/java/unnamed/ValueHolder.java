/*
 * Declares no members, so its behavior comes entirely from BaseLiveData and the two interfaces.
 */
package unnamed;

public final class ValueHolder<T> extends BaseLiveData<T> implements SubscribingObserver<T>, DisposableHandle {
}

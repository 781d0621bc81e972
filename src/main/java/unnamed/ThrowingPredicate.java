/*
 * Predicate that is allowed to throw any checked Exception from its test.
 */
package unnamed;

public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}

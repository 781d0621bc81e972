/*
 * Provides noop, a static method with an empty body that returns at once.
 */
package unnamed;

public final class EmptyActions {
    public static void noop() {
    }
}

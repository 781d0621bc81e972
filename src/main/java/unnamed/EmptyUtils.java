/*
 * Holds a static method that takes no arguments and does nothing.
 */
package unnamed;

public final class EmptyUtils {
    public static void doNothing() {
    }
}

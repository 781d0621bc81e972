/*
 * Holds one static method that does nothing when called.
 */
package unnamed;

public final class Placeholders {

    public static void noop() {
        // intentionally empty
    }
}

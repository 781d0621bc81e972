/*
 * Final class whose only static method returns without doing anything.
 */
package unnamed;

public final class NoOpHelper2 {
    public static void doNothing() {
    }
}

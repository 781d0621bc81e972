/*
 * Holds one static method with an empty body; calling doNothing has no effect.
 */
package unnamed;

public final class Placeholders2 {
    public static void doNothing() {
    }
}

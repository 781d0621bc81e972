/*
 * Holds a single static method whose body performs no action.
 */
package unnamed;

public final class PlaceholderHelper {

    public static void noOp() {}
}

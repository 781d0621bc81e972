package unnamed;

/**
 * Holds one static method with an empty body. Calling it has no effect.
 */
public final class NoOpTasks {
    /* A no-op method */
    public static void noOp() {
        // Do nothing
    }
}

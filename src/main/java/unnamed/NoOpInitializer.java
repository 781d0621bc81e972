package unnamed;

/**
 * Has no side effects; calling warmUp any number of times changes nothing.
 */
public final class NoOpInitializer {

    /**
     * Intentionally does nothing.
     */
    public static void warmUp() {
    }
}

package unnamed;

/**
 * Has no state; it exposes only a static no-op method.
 */
public final class NoOpHelper3 {

    /**
     * Do absolutely nothing.
     */
    public static void doNothing() {
    }
}

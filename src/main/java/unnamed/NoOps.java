package unnamed;

public final class NoOps {
    /**
     * The body is empty, so a call has no side effects.
     */
    public static void doNothing() {

    }
}

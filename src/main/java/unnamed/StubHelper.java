package unnamed;

/**
 * 标桩 方法 helper
 */
public final class StubHelper {

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {}
}

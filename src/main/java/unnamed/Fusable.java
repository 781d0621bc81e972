package unnamed;

/**
 * @param <T> the value type
 */
public interface Fusable<T> extends SimpleQueue<T> {
    /**
     * Adds a fusion request on top of the SimpleQueue operations.
     */
    int requestFusion(int requestedMode);
}

package unnamed;

/**
 * Base class that wraps another source.
 *
 * @param <T> the value type of the wrapped source
 * @param <U> the outgoing value type
 */
public abstract class WrappedSource<T, U> extends m62<U> {

    /**
     * The wrapped source.
     */
    public final v62<T> source;

    /**
     * Constructs the wrapper with the supplied source.
     *
     * @param source the source instance, not null (not verified)
     */
    public WrappedSource(v62<T> source) {
        // Stored without a null check; subclasses read the field directly.
        this.source = source;
    }
}

package unnamed;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result possibly throwing an Exception.
 *
 * @param <T> the type of the input to the operation
 */
public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     * @throws Exception on error
     */
    void accept(T t) throws Exception;
}

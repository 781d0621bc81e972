package unnamed;

/**
 * Represents a function that accepts four arguments and produces a result.
 *
 * @param <T1> Type of the first argument.
 * @param <T2> Type of the second argument.
 * @param <T3> Type of the third argument.
 * @param <T4> Type of the fourth argument.
 * @param <R> Type of the result.
 */
public interface QuadFunction<T1, T2, T3, T4, R> {
    /**
     * Applies the function to the given arguments.
     *
     * @param first First argument.
     * @param second Second argument.
     * @param third Third argument.
     * @param fourth Fourth argument.
     * @return Result of the fn.
     * @throws Exception Exception possibly thrown by the fn.
     */
    R apply(T1 first, T2 second, T3 third, T4 fourth) throws Exception;
}

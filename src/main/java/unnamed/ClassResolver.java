package unnamed;

/**
 * Resolves a class into a {@link ResolvedType}.
 */
public interface ClassResolver {

    /**
     * Resolves a class into a {@code ResolvedType}.
     *
     * @param value The class to resolve.
     * @return The resolved result.
     */
    ResolvedType resolve(Class<?> value);
}

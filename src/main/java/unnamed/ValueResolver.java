/*
 * Resolves a value from a source within a given context.
 */
package unnamed;

public interface ValueResolver {
    ResolvedValue resolve(ValueSource source, ResolutionContext context);
}

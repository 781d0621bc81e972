/*
 * Gives an initialize entry point whose body is empty, so calling it has no effect.
 */
package unnamed;

public final class EmptyInitializer {
  public static void initialize() {}
}

/*
 * Implements yg0 and declares no members of its own.
 */
package unnamed;

public final class EmptyDisposable<T>
implements yg0 {
}

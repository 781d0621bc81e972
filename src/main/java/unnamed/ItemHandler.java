/*
 * Declares copy, delete and move operations, each taking a yg0 and returning a boolean.
 */
package unnamed;

public interface ItemHandler {
    boolean copy(yg0 disposable);

    boolean delete(yg0 disposable);

    boolean move(yg0 disposable);
}

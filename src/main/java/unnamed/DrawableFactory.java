/*
 * Declares a factory that turns a DrawableRequest into a ResultCallback.
 */
package unnamed;

public interface DrawableFactory {

    ResultCallback create(DrawableRequest request);
}

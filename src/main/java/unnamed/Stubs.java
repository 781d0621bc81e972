/*
 * Offers a static method whose body does nothing.
 */
package unnamed;

public final class Stubs {
    public static void doNothing() {}
}

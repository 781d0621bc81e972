/*
 * Static factories build BoundedCount limits, passing -1 for the bound left unset; unbounded also
 * passes true, and none returns null.
 */
package unnamed;

public class CountLimit {

    public static CountLimit atMost(int maxAllowed) {
        return new BoundedCount(-1, maxAllowed, false);
    }

    public static CountLimit atLeast(int minRequired) {
        return new BoundedCount(minRequired, -1, false);
    }

    public static CountLimit unbounded() {
        return new BoundedCount(-1, -1, true);
    }

    public static CountLimit none() {
        return null;
    }
}

/*
 * Mutable holder for one boolean, read and written in place.
 */
package unnamed;

public class Flag {
    public boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}

package unnamed;

/** KeyboardHelper's show/hide under another name. */
public class KeyboardUtil extends KeyboardHelper {
    private KeyboardUtil() {
        super(null);
    }
}

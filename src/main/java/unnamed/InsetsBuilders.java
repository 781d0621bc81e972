/*
 * Creates a WindowInsets.Builder that starts from the values of existing insets.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsBuilders {
    public static WindowInsets.Builder newBuilder(WindowInsets o) {
        return new WindowInsets.Builder(o);
    }
}

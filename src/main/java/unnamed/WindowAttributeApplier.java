/*
 * Callback that applies one int value to a given Android Window.
 */
package unnamed;

import android.view.Window;

public interface WindowAttributeApplier {
    void apply(Window window, int value);
}

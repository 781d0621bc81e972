package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/** Screen measures taken from an activity's window. */
public class ScreenUtils {

    /** Height of the navigation bar at the bottom of the window in px; 0 when there is none or the window is not laid out yet. */
    public static int getNavigationBarHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) return 0;
        return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
    }
}

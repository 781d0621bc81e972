package unnamed;

import android.app.Activity;
import android.view.View;

/** Banner loader of a screen; the ad SDKs are not part of this build, so no ad is shown. */
public class AdLoader {
    public static void load(Activity activity, View container, boolean show) {
    }
}

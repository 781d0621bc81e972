/*
 * Static Android helpers that check whether an activity is still usable, read the app's display
 * label from the package manager and read the screen width in pixels from the display metrics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {
    /**
     * True only for a non-null activity that is neither destroyed nor finishing.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String str = "";
        try {
            String packageName = context.getApplicationInfo().packageName;
            // Looks up this app's own package with no extra flags. Any exception is printed, and
            // an empty string is returned instead of a label.
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Reports whether the active network is connected. It answers false when the app context, the
 * connectivity service or an active network is missing, and the two other methods only delegate to
 * it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity of the device. */
public class NetworkUtil {
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        Context context = AppUtil.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is deprecated on newer Android, which is why the warning is
        // suppressed.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }
}

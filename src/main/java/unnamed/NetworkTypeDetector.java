/*
 * Classifies the active connection as unknown, mobile, wifi, or wifi with mobile data enabled,
 * returned as the string codes "0" to "3". On wifi it also reads the getMobileDataEnabled method
 * by reflection. It reports code 3 only when a SIM is present, CHANGE_NETWORK_STATE is granted and
 * that method returns true.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class NetworkTypeDetector {

    public static class NetworkType {
        public static String unknown = "0";
        public static String mobile = "1";
        public static String wifi = "2";
        public static String mobileDataEnabled = "3";
    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.unknown;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return NetworkType.unknown;
        }
        int type = activeNetworkInfo.getType();
        // In ConnectivityManager type 0 is mobile and type 1 is wifi; any other type falls through
        // to unknown.
        if (type == 0) {
            return NetworkType.mobile;
        }
        if (type == 1) {
            String result = NetworkType.wifi;
            try {
                // SIM state 1 means no SIM is present.
                boolean hasSim = 1 != ((TelephonyManager) context.getSystemService("phone")).getSimState();
                boolean canChangeNetwork = ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_NETWORK_STATE") == 0;
                Method declaredMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled", new Class[0]);
                declaredMethod.setAccessible(true);
                Boolean dataEnabled = (Boolean) declaredMethod.invoke(connectivityManager, new Object[0]);
                return (!hasSim || !canChangeNetwork) ? result : dataEnabled.booleanValue() ? NetworkType.mobileDataEnabled : result;
            } catch (Throwable e) {
                LogUtil.logThrowable(e);
                return result;
            }
        }
        return NetworkType.unknown;
    }
}

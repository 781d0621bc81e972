// Stand-in for the CJ ad SDK device ids: the Android id; no OAID provider exists here.
package cj.mobile.core;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOaid(Context context) {
        return "";
    }
}

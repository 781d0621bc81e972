// Stand-in for the CJ ad SDK logger: writes to logcat.
package cj.mobile.core;

import android.util.Log;

public class AdLogger {

    public static void log(String tag, String msg) {
        Log.d("CJAd-" + tag, msg);
    }
}

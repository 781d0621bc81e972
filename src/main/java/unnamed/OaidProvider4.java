/*
 * Returns an OAID through IdProvider, or null when the context is null or OaidHelper reports no
 * support. The support result is logged first.
 */
package unnamed;

import android.content.Context;

public class OaidProvider4 implements IdProvider {

    private final static String TAG = "getOAID";

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean isSupported = OaidHelper.isSupported();
        DebugLog.debug(TAG, "isSupported", isSupported);
        if (!isSupported) {
            return null;
        }
        return OaidHelper.getOaid(context);
    }
}

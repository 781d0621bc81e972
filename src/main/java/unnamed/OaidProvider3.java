/*
 * Supplies an OAID through OuidHelper, initializing the helper once per provider instance on first
 * use.
 */
package unnamed;

import android.content.Context;

public class OaidProvider3 implements IdProvider {
    public boolean sdkInitialed = false;

    @Override
    public String getOaid(Context context) {
        // A null context returns null before any initialization is tried.
        if (context == null) return null;
        if (!sdkInitialed) {
            OuidHelper.init(context);
            sdkInitialed = true;
        }
        boolean supported = OuidHelper.isEnabled();
        DebugLog.debug("getOAID", new Object[]{"isSupported", supported});
        // The support flag is logged each time. The id is read only when OuidHelper reports it is
        // enabled, and otherwise null is returned.
        return supported ? OuidHelper.getOuid(context) : null;
    }
}

/*
 * Returns an identifier from an OaidClient created lazily on the first call with a non-null
 * context, caching as support whether its init returned 1; later calls reuse that result and
 * return null unless it is supported and the client is ready.
 */
package unnamed;

import android.content.Context;

public class OaidProvider implements IdProvider
{
    public OaidClient client;
    
    public boolean initialized = false;
    public boolean isSupported = false;

    @Override
    public String getOaid(final Context context) {
        if (context == null) {
            return null;
        }
        if (!this.initialized) {
            this.isSupported = ((this.client = new OaidClient()).init(context, null) == 1);
            this.initialized = true;
        }
        DebugLog.debug("getOAID", "isSupported", this.isSupported);
        if (this.isSupported && this.client.isReady()) {
            return this.client.getId();
        }
        return null;
    }
}

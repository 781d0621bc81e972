package unnamed;

import android.content.Context;

/** Services started once the privacy agreement is accepted: the ad SDKs. */
public class AppInitializer {

    public static void init(Context context) {
        AdSdkInitializer.init(context);
    }
}

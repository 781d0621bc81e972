// Stand-in for the CJ ad SDK statistics reporter: records nothing.
package cj.mobile.core;

import android.content.Context;

public class AdStatReporter {

    public static void reportRequest(String network, String adCode, String slotId) {
    }

    public static void reportError(String network, String adCode, String slotId, Object reason) {
    }

    public static void reportLoad(String network, int ecpm, int discountRate, String adCode, String slotId,
                                  String extra1, String extra2) {
    }

    public static void reportShow(Context context, String appId, String network, String adCode, int ecpm,
                                  int discountRate, String sceneId, String slotId, String extra1, String extra2,
                                  String extra3) {
    }

    public static void reportClick(Context context, String appId, String network, String adCode, int ecpm,
                                   int discountRate, String sceneId, String slotId) {
    }

    public void reportRewardVerify(Context context, long timestamp, String appId, String sceneId, String extra,
                                   String slotId, String sign) {
    }
}

// Stand-in for the CJ "blk" ad SDK entry point: init succeeds; its ads answer "no ad".
package cj.mobile.blk;

import android.content.Context;

import cj.mobile.blk.api.CJADSdkConfig;

public class CJADSdk {

    private static final CJADSdk INSTANCE = new CJADSdk();

    public static CJADSdk getInstance() {
        return INSTANCE;
    }

    public static String getVersionName() {
        return "stand-in";
    }

    public void setPersonalRecommend(boolean on) {
    }

    public void init(Context context, CJADSdkConfig config) {
        if (config.getInitCallback() != null) {
            config.getInitCallback().onSuccess();
        }
    }
}

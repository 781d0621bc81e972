// Stand-in for the Baidu ad SDK configuration: init does nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * The builder's setters ignore their values and init does nothing, whereas the Baidu SDK keeps
 * these settings and starts the ad SDK.
 */
public class BDAdConfig {

    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setCloseShake(boolean closeShake) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}

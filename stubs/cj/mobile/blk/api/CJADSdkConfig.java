// Stand-in for the CJ "blk" SDK configuration: only the init callback is kept.
package cj.mobile.blk.api;

import android.graphics.Bitmap;

public class CJADSdkConfig {

    private InitCallback initCallback;

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        private final CJADSdkConfig config = new CJADSdkConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder appSecret(String appSecret) {
            return this;
        }

        public Builder showLog(boolean showLog) {
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            return this;
        }

        public Builder customController(CustomController controller) {
            return this;
        }

        public Builder setInitCallback(InitCallback callback) {
            config.initCallback = callback;
            return this;
        }

        public CJADSdkConfig build() {
            return config;
        }
    }
}

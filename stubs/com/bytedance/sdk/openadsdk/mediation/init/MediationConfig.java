// Stand-in for the GroMore mediation configuration.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        /**
         * The test switch is ignored.
         */
        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}

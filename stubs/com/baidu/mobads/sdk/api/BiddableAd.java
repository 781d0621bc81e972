// Stand-in for the Baidu ad SDK: the bidding and app-id members its ad types share; no ad ever has a price.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

abstract class BiddableAd {

    static final int NO_AD = 3040;
    static final String NO_AD_MSG = "no ad";

    public void setAppSid(String appSid) {
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) {
    }
}

// Stand-in for the Baidu ad SDK bidding-report listener.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {

    void onBiddingResult(boolean success, String msg, HashMap<String, Object> ext);
}

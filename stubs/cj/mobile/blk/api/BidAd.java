// Stand-in for the CJ "blk" ad network: the bid members its ad types share; no ad ever fills.
package cj.mobile.blk.api;

import java.util.Map;

abstract class BidAd {

    static AdError noAd() {
        return new AdError(40020, "no ad");
    }

    public int getBidPrice() {
        return 0;
    }

    public void sendWinNotify(Map<String, Object> info) {
    }

    public void sendLossNotify(Map<String, Object> info) {
    }

    public void destroyAd() {
    }
}

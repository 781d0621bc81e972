// Stand-in for a CJ "blk" reward video: loading answers "no ad".
package cj.mobile.blk.api;

import android.app.Activity;

public class RewardAd extends BidAd {

    private final RewardAdListener listener;

    public RewardAd(AdRequest request, RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onRewardAdLoadError(noAd());
    }

    public void showAd(Activity activity) {
    }
}

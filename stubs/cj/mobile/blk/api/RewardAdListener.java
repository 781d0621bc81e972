// Stand-in for the CJ "blk" reward video listener.
package cj.mobile.blk.api;

public interface RewardAdListener {

    void onRewardAdLoadSuccess();

    void onRewardAdLoadCached();

    void onRewardAdLoadError(AdError error);

    void onRewardAdShow();

    void onRewardAdShowError(AdError error);

    void onRewardAdPlayStart();

    void onRewardAdPlayEnd();

    void onRewardAdClick();

    void onRewardVerify();

    void onAdSkip();

    void onRewardAdClosed();
}

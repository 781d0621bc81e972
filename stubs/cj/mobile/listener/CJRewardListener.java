// Stand-in for the CJ ad SDK reward video listener.
package cj.mobile.listener;


public interface CJRewardListener {

    void onShow();

    void onClick();

    void onClose();

    void onVideoStart();

    void onVideoEnd();

    void onReward(String token);
}

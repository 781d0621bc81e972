// Stand-in for the CJ "blk" splash listener.
package cj.mobile.blk.api;

public interface SplashAdListener {

    void onAdLoadSuccess();

    void onSplashAdLoadFail(AdError error);

    void onAdCacheSuccess();

    void onSplashAdShow();

    void onSplashAdShowError(AdError error);

    void onSplashAdClick();

    void onSplashAdClose(boolean clickAd);
}

// Stand-in for the CJ "blk" interstitial listener.
package cj.mobile.blk.api;

public interface InterstitialAdListener {

    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadCached();

    void onInterstitialAdLoadError(AdError error);

    void onInterstitialAdShow();

    void onInterstitialAdShowError(AdError error);

    void onInterstitialAdClick();

    void onInterstitialAdPlayEnd();

    void onInterstitialAdClosed();
}

// Stand-in for the CJ "blk" banner listener.
package cj.mobile.blk.api;

public interface BannerAdListener {

    void onBannerAdLoadSuccess();

    void onBannerAdLoadError(AdError error);

    void onBannerAdShow();

    void onBannerAdShowError(AdError error);

    void onBannerAdClick();

    void onBannerAdClosed();
}

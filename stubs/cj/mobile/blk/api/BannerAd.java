// Stand-in for a CJ "blk" banner: loading answers "no ad".
package cj.mobile.blk.api;

import android.view.View;

public class BannerAd extends BidAd {

    private final BannerAdListener listener;

    public BannerAd(AdRequest request, BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onBannerAdLoadError(noAd());
    }

    public View getBannerView() {
        return null;
    }
}

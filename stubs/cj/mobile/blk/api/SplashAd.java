// Stand-in for a CJ "blk" splash ad: loading answers "no ad".
package cj.mobile.blk.api;

import android.view.ViewGroup;

public class SplashAd extends BidAd {

    private final SplashAdListener listener;

    public SplashAd(AdRequest request, SplashAdListener listener, int timeout) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onSplashAdLoadFail(noAd());
    }

    public void showAd(ViewGroup container) {
    }
}

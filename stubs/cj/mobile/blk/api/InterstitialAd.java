// Stand-in for a CJ "blk" interstitial: loading answers "no ad".
package cj.mobile.blk.api;

import android.app.Activity;

public class InterstitialAd extends BidAd {

    private final InterstitialAdListener listener;

    public InterstitialAd(AdRequest request, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onInterstitialAdLoadError(noAd());
    }

    public void showAd(Activity activity) {
    }
}

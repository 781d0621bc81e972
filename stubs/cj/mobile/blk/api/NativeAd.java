// Stand-in for the CJ "blk" native ad loader: loading answers "no ad".
package cj.mobile.blk.api;

public class NativeAd extends BidAd {

    private final NativeAdLoadListener listener;

    public NativeAd(AdRequest request, NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdError(noAd());
    }
}

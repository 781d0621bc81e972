// Stand-in for the CJ "blk" native ad load listener.
package cj.mobile.blk.api;

import java.util.List;

public interface NativeAdLoadListener {

    void onAdLoad(List<NativeAdData> ads);

    void onAdError(AdError error);
}

// Stand-in for a Baidu interstitial: loading answers "no ad".
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends BiddableAd {

    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onNoAd(NO_AD, NO_AD_MSG);
        }
    }

    /**
     * Shows nothing, unlike the Baidu SDK, which displays the loaded interstitial.
     */
    public void show(Activity activity) {
    }

    public void destroy() {
    }
}

// Stand-in for a Baidu splash ad: loading answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends BiddableAd {

    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdFailed(NO_AD_MSG);
        }
    }

    /**
     * Shows nothing, unlike the Baidu SDK, which puts the splash into the container.
     */
    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}

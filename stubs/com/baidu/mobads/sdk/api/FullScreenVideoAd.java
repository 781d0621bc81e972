// Stand-in for a Baidu full-screen video: loading answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends BiddableAd {

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdSkip(float playProgress);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdFailed before load returns; the Baidu SDK answers later, after a network request.
     */
    public void load() {
        if (listener != null) {
            listener.onAdFailed(NO_AD_MSG);
        }
    }

    public void show() {
    }
}

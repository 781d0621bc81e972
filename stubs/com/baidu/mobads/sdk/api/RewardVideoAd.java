// Stand-in for a Baidu reward video: loading answers "no ad".
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class RewardVideoAd extends BiddableAd {

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdSkip(float playProgress);

        void onRewardVerify(boolean verified, Map<String, Object> extra);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here. Because load always fails, onRewardVerify and the other success callbacks are
     * never called.
     */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        if (listener != null) {
            listener.onAdFailed(NO_AD_MSG);
        }
    }

    public void show(Activity activity) {
    }
}

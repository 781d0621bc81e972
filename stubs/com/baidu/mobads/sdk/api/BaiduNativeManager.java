// Stand-in for the Baidu native ad loader: every request answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg, ExpressResponse ad);

        void onNoAd(int code, String msg, ExpressResponse ad);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg, NativeResponse ad);

        void onNoAd(int code, String msg, NativeResponse ad);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
    }

    /**
     * Calls onNoAd before this method returns, with a null ad, whereas the Baidu SDK requests ads
     * over the network and answers later; setAppSid is ignored.
     */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        if (listener != null) {
            listener.onNoAd(BiddableAd.NO_AD, BiddableAd.NO_AD_MSG, null);
        }
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (listener != null) {
            listener.onNoAd(BiddableAd.NO_AD, BiddableAd.NO_AD_MSG, null);
        }
    }
}

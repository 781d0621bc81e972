// Stand-in for a Baidu native (self-rendered) ad; the stand-in manager never hands one out.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public abstract class NativeResponse extends BiddableAd {

    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();

        void adActReward(int reward);

        void adActRewardSuccess();
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getImageUrl();

    public abstract List<String> getMultiPicUrls();

    public abstract String getAdLogoUrl();

    public abstract String getIconUrl();

    public abstract int getMainPicWidth();

    public abstract int getMainPicHeight();

    public abstract MaterialType getMaterialType();

    public abstract int getAdActionType();

    public abstract String getBrandName();

    public abstract String getPublisher();

    public abstract String getAppVersion();

    public abstract void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews,
                                                    AdInteractionListener listener);
}

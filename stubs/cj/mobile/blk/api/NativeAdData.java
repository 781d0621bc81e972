// Stand-in for one CJ "blk" native ad; the stand-in loader never hands one out.
package cj.mobile.blk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface NativeAdData {

    interface NativeAdMediaListener {
        void onVideoLoad();

        void onVideoError(AdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    boolean isExpressAd();

    int getBidPrice();

    String getTitle();

    String getDesc();

    String getCTAText();

    int getAdPatternType();

    List<AFImage> getImageList();

    AdAppInfo getAdAppInfo();

    View getFeedView();

    void setNativeAdMediaListener(NativeAdMediaListener listener);

    void setNativeAdEventListener(NativeAdAllEventListener listener);

    void bindViewForInteraction(ViewGroup container, List<View> clickViews, NativeAdAllEventListener listener);

    void bindMediaView(ViewGroup mediaView, NativeAdMediaListener listener);
}

// Stand-in for a Baidu template (express) ad; the stand-in manager never hands one out.
package com.baidu.mobads.sdk.api;

import android.view.View;

public abstract class ExpressResponse extends BiddableAd {

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public abstract View getExpressAdView();

    public abstract void render();

    public abstract void setInteractionListener(ExpressInteractionListener listener);

    public abstract void setAdDislikeListener(ExpressDislikeListener listener);
}

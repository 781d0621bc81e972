// Stand-in for the CJ "blk" native ad event listener.
package cj.mobile.blk.api;

import android.view.View;

public interface NativeAdAllEventListener {

    void onAdExposed();

    void onAdClicked();

    void onAdClose(View view);

    void onAdRenderFail(AdError error);
}

// Stand-in for the CJ ad SDK's "blk" native template event forwarder: reports and passes show/click/close on.
package cj.mobile.ad;

import android.view.View;

import cj.mobile.blk.api.AdError;
import cj.mobile.blk.api.NativeAdAllEventListener;

public class NativeExpressAdEventListener implements NativeAdAllEventListener {

    private final NativeExpressAdAdapter adapter;

    public NativeExpressAdEventListener(NativeExpressAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdExposed() {
        BlkAdLoader loader = adapter.loader;
        cj.mobile.core.AdStatReporter.reportShow(adapter.context, adapter.appId, "blk", adapter.codeId, BlkAdLoader.getEcpm(loader), BlkAdLoader.getLossRatio(loader), BlkAdLoader.getChannelTag(loader), adapter.mediaId, "", "", "");
        if (adapter.listener != null) {
            adapter.listener.onShow(BlkAdLoader.getFeedView(loader));
        }
    }

    @Override
    public void onAdClicked() {
        BlkAdLoader loader = adapter.loader;
        cj.mobile.core.AdStatReporter.reportClick(adapter.context, adapter.appId, "blk", adapter.codeId, BlkAdLoader.getEcpm(loader), BlkAdLoader.getLossRatio(loader), BlkAdLoader.getChannelTag(loader), adapter.mediaId);
        if (adapter.listener != null) {
            adapter.listener.onClick(BlkAdLoader.getFeedView(loader));
        }
    }

    @Override
    public void onAdClose(View view) {
        if (adapter.listener != null) {
            adapter.listener.onClose(view);
        }
    }

    @Override
    public void onAdRenderFail(AdError error) {
    }
}

/*
 * Handles the outcome of a native express load started by BlkAdLoader.loadNativeExpressAd. It
 * reads and writes the loader's loaded flag and ecpm through BlkAdLoader's static accessors, so
 * success, error and the loader's timeout share a single guard. On success it applies the same bid
 * floor and lossRatio discount as the loader, attaches listeners to the first ad, and publishes
 * that ad's rendered view as the loader's feedView.
 */
package cj.mobile.ad;

import android.content.Context;

import cj.mobile.blk.api.AdError;
import cj.mobile.blk.api.NativeAdData;
import cj.mobile.blk.api.NativeAdLoadListener;
import cj.mobile.listener.CJNativeExpressListener;

import java.util.List;

public class NativeExpressAdAdapter implements NativeAdLoadListener {
    /**
     * The loader whose loaded flag, ecpm and feedView this adapter shares;
     * NativeExpressAdEventListener reaches the other fields through this adapter.
     */
    public final BlkAdLoader loader;
    public final String codeId;
    public final String mediaId;
    public final cj.mobile.core.AdLoadCallback callback;
    public final CJNativeExpressListener listener;
    public final Context context;
    public final String appId;

    public NativeExpressAdAdapter(BlkAdLoader blkAdLoader, String adzId, String mediaid, cj.mobile.core.AdLoadCallback c, CJNativeExpressListener cnel, Context context, String appid) {
        this.loader = blkAdLoader;
        this.codeId = adzId;
        this.mediaId = mediaid;
        this.callback = c;
        this.listener = cnel;
        this.context = context;
        this.appId = appid;
    }

    /**
     * Drops the result if the load has already ended, for example after the 3000 ms timeout.
     */
    @Override
    public void onAdLoad(List<NativeAdData> list) {
        if (BlkAdLoader.isLoaded(loader)) {
            return;
        }
        BlkAdLoader.setLoaded(loader, true);

        // A null or empty list fails the load with "ad=null".
        if (list ==null || list.size() == 0) {
            cj.mobile.core.AdStatReporter.reportError("blk", codeId, mediaId, "ad=null");
            cj.mobile.core.AdLogger.log(BlkAdLoader.getAdType(loader), "blk-" + codeId + "-ad=null");
            if (callback != null) {
                callback.onError("blk", codeId);
            }
            return;
        }

        // Only the first ad is used; the rest of the list is ignored.
        NativeAdData myNativeData = list.get(0);

        // Example: with a floor of 1000, a bid of 900 fails the load, while a bid of 1500 replaces
        // the loader's ecpm.
        if (BlkAdLoader.isBidding(loader)) {
            if (myNativeData.getBidPrice() < BlkAdLoader.getEcpm(loader)) {
                cj.mobile.core.AdStatReporter.reportError("blk", codeId, mediaId, "bidding-eCpm<后台设定");
                cj.mobile.core.AdLogger.log(BlkAdLoader.getAdType(loader), "blk-" + codeId + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onError("blk", codeId);
                }
                return;
            }
            try {
                BlkAdLoader.setEcpm(loader, myNativeData.getBidPrice());
            } catch (Exception e) {
                BlkAdLoader.setEcpm(loader, 0);
            }
        }

        // The discount is written back to the loader: 1500 with lossRatio 1000 becomes 1350.
        BlkAdLoader.setEcpm(loader, (int) (BlkAdLoader.getEcpm(loader) * ((10000 - BlkAdLoader.getLossRatio(loader)) / 10000.0)));
        myNativeData.setNativeAdMediaListener(new NativeAdData.NativeAdMediaListener() {
            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onVideoError(AdError adError) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoCompleted() {

            }
        });
        // Show and click events for the ad go through NativeExpressAdEventListener, which is given
        // this adapter.
        myNativeData.setNativeAdEventListener(new NativeExpressAdEventListener(this));
        // The view is stored before onLoad is called, so the caller can read it as soon as it
        // hears the load succeeded.
        BlkAdLoader.setFeedView(loader, myNativeData.getFeedView());

        cj.mobile.core.AdStatReporter.reportLoad("blk", BlkAdLoader.getEcpm(loader), BlkAdLoader.getLossRatio(loader), codeId, mediaId, "", "");
        if (callback != null) {
            callback.onLoad("blk", codeId, BlkAdLoader.getEcpm(loader));
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Errors follow the same first-outcome rule as onAdLoad.
        if (BlkAdLoader.isLoaded(loader)) {
            return;
        }
        BlkAdLoader.setLoaded(loader, true);
        cj.mobile.core.AdStatReporter.reportError("blk", codeId, mediaId, adError.getErrorCode() + "-" + adError.getMessage());
        if (callback != null) {
            callback.onError("blk", codeId);
        }
        cj.mobile.core.AdLogger.log(BlkAdLoader.getAdType(loader), "blk-" + codeId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
    }
}

/*
 * Receives every reward ad event for a load started by BlkAdLoader.loadRewardAd and shares the
 * loader's loaded guard, ecpm and channel settings through its static accessors. Load success or
 * error reaches the AdLoadCallback once, with the same bid floor and lossRatio rules as the
 * loader. Playback events go to the CJRewardListener. Reward verification takes one of two routes,
 * chosen by the loader's serverVerify flag: a server task started on show, or a signed client
 * report sent on the reward event.
 */
package cj.mobile.ad;

import android.content.Context;

import cj.mobile.blk.api.AdError;
import cj.mobile.blk.api.RewardAdListener;
import cj.mobile.listener.CJRewardListener;

public class RewardAdAdapter implements RewardAdListener {
    /**
     * codeId is the ad slot id used in every report and log from this adapter.
     */
    public final String codeId;
    public final cj.mobile.core.AdLoadCallback callback;
    public final String appId;
    public final BlkAdLoader loader;
    public final String mediaId;
    public final Context context;
    public final CJRewardListener listener;

    public RewardAdAdapter(BlkAdLoader blkAdLoader, String adzId, String mediaid, cj.mobile.core.AdLoadCallback c, Context context, String appid, CJRewardListener crl) {
        this.loader = blkAdLoader;
        this.codeId = adzId;
        this.mediaId = mediaid;
        this.callback = c;
        this.context = context;
        this.appId = appid;
        this.listener = crl;
    }

    @Override
    public void onRewardAdClosed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onRewardAdShowError(AdError adError) {
        // For the listener, a failed show ends the ad the same way a close does.
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onRewardAdShow() {
        // Show reports read ecpm and the channel tag from the loader at show time.
        cj.mobile.core.AdStatReporter.reportShow(context, appId, "blk", codeId, BlkAdLoader.getEcpm(loader), BlkAdLoader.getLossRatio(loader), BlkAdLoader.getChannelTag(loader), mediaId, "", "", "");
        if (listener != null) {
            listener.onShow();
        }
        // The server task starts only when serverVerify is on and the channel tag is non-empty; it
        // runs on SdkConfig.executor rather than on this callback's thread.
        if (BlkAdLoader.isServerVerify(loader) && BlkAdLoader.getChannelTag(loader) != null && !BlkAdLoader.getChannelTag(loader).equals("")) {
            cj.mobile.core.SdkConfig.executor.execute(new RewardServerVerifyTask(this));
        }
    }

    @Override
    public void onRewardAdLoadSuccess() {
        // A load that has already ended, by error or by timeout, ignores this success.
        if (BlkAdLoader.isLoaded(loader)) {
            return;
        }
        BlkAdLoader.setLoaded(loader, true);
        if (BlkAdLoader.getRewardAd(loader) == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", codeId, mediaId, "ad=null");
            cj.mobile.core.AdLogger.log(BlkAdLoader.getAdType(loader), "blk-" + codeId + "-ad=null");
            if (callback != null) {
                callback.onError("blk", codeId);
            }
            return;
        }

        // The floor is the loader's preset ecpm; a lower bid fails the load, and a bid at or above
        // it replaces ecpm.
        if (BlkAdLoader.isBidding(loader)) {
            if (BlkAdLoader.getRewardAd(loader).getBidPrice() < BlkAdLoader.getEcpm(loader)) {
                cj.mobile.core.AdStatReporter.reportError("blk", codeId, mediaId, "bidding-eCpm<后台设定");
                cj.mobile.core.AdLogger.log(BlkAdLoader.getAdType(loader), "blk-" + codeId + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onError("blk", codeId);
                }
                return;
            }
            try {
                BlkAdLoader.setEcpm(loader, BlkAdLoader.getRewardAd(loader).getBidPrice());
            } catch (Exception e) {
                BlkAdLoader.setEcpm(loader, 0);
            }
        }

        // Example: an ecpm of 2000 with lossRatio 500 is stored back as 1900 and reported through
        // onLoad.
        BlkAdLoader.setEcpm(loader, (int) (BlkAdLoader.getEcpm(loader) * ((10000 - BlkAdLoader.getLossRatio(loader)) / 10000.0)));
        cj.mobile.core.AdStatReporter.reportLoad("blk", BlkAdLoader.getEcpm(loader), BlkAdLoader.getLossRatio(loader), codeId, mediaId, "", "");
        if (callback != null) {
            callback.onLoad("blk", codeId, BlkAdLoader.getEcpm(loader));
        }

    }

    @Override
    public void onRewardAdPlayStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onRewardAdLoadCached() {

    }

    @Override
    public void onRewardAdPlayEnd() {
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    /**
     * A skip reaches the listener as onClose.
     */
    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onRewardVerify() {
        // The client report is sent only when serverVerify is off and the channel tag is
        // non-empty. Its sign hashes appId, mediaId, the time in seconds, the channel tag and the
        // sign key, joined in that order.
        if (!BlkAdLoader.isServerVerify(loader)) {
            if (BlkAdLoader.getChannelTag(loader) != null && !BlkAdLoader.getChannelTag(loader).equals("")) {
                long time = System.currentTimeMillis() / 1000;
                String sign = cj.mobile.core.CommonUtil.hash(appId + mediaId + time + BlkAdLoader.getChannelTag(loader) + cj.mobile.core.SdkConfig.getSignKey());
                cj.mobile.core.AdStatReporter reporter = new cj.mobile.core.AdStatReporter();
                reporter.reportRewardVerify(context, time, appId, BlkAdLoader.getChannelTag(loader), BlkAdLoader.getChannelExtra(loader), mediaId, sign);
            }
        }
        // The listener gets a hash of mediaId plus the sign key whether or not a report was sent.
        if (listener != null) {
            listener.onReward(cj.mobile.core.CommonUtil.hash(mediaId + cj.mobile.core.SdkConfig.getSignKey()));
        }
    }

    @Override
    public void onRewardAdLoadError(AdError adError) {
        // Load errors count only if no other outcome came first.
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

    @Override
    public void onRewardAdClick() {
        // Clicks are reported with the loader's current ecpm, lossRatio and channel tag.
        cj.mobile.core.AdStatReporter.reportClick(context, appId, "blk", codeId, BlkAdLoader.getEcpm(loader), BlkAdLoader.getLossRatio(loader), BlkAdLoader.getChannelTag(loader), mediaId);
        if (listener != null) {
            listener.onClick();
        }
    }
}

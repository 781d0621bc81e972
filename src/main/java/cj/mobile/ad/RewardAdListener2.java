/*
 * Receives the Baidu reward-video callbacks for one BaiduAd.loadReward call and turns them into
 * the same outcomes the other BaiduAd loads produce. Load outcome callbacks read and write
 * adFinished, reason and ecpmFloor on the owning BaiduAd, so the owner's timeout handler and this
 * listener settle each load only once. Playback events go to the CJRewardListener and the stat
 * reporter. Reward verification is sent when the ad shows if owner.serverVerify is set, otherwise
 * when the SDK confirms the reward, and only when the owner has a non-empty sceneId.
 */
package cj.mobile.ad;

import android.content.Context;

import cj.mobile.listener.CJRewardListener;
import cj.mobile.core.AdLoadCallback;
import cj.mobile.core.AdLogger;
import cj.mobile.core.AdStatReporter;
import cj.mobile.core.CommonUtil;
import cj.mobile.core.SdkConfig;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.Map;

public class RewardAdListener2 implements RewardVideoAd.RewardVideoAdListener {
    public final Context context;
    public final String appId;
    public final String adCode;
    public final String slotId;
    public final CJRewardListener rewardListener;
    public final AdLoadCallback callback;
    /**
     * State shared with the load is read from owner when each callback fires, so values changed
     * after construction, such as sceneId or the discounted ecpmFloor, are the ones used.
     */
    public final BaiduAd owner;

    public RewardAdListener2(BaiduAd owner, Context context, String appId, String adCode, String slotId, CJRewardListener rewardListener, AdLoadCallback callback) {
        this.owner = owner;
        this.context = context;
        this.appId = appId;
        this.adCode = adCode;
        this.slotId = slotId;
        this.rewardListener = rewardListener;
        this.callback = callback;
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Download results are only logged; they do not settle the load.
        AdLogger.log(owner.adTag, "bd-" + adCode + "-onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        AdLogger.log(owner.adTag, "bd-" + adCode + "-onVideoDownloadFailed");
    }

    @Override
    public void playCompletion() {
        if (rewardListener != null) {
            rewardListener.onVideoEnd();
        }
    }

    @Override
    public void onAdClose(float v) {
        if (rewardListener != null) {
            rewardListener.onClose();
        }
    }

    @Override
    public void onAdSkip(float v) {
    }

    @Override
    public void onAdFailed(String msg) {
        // Logged before the guard, so late failures still appear in the log.
        AdLogger.log(owner.adTag, "bd-" + adCode + "-" + msg);
        if (owner.adFinished) {
            return;
        }
        owner.adFinished = true;
        // Leaves "201" for a following reportBiddingFail on the owner.
        owner.reason = "201";
        //缺陷上报
        AdStatReporter.reportError("bd", adCode, slotId, msg);
        if (callback != null) {
            this.callback.onError("bd", adCode);
        }
    }

    @Override
    public void onAdShow() {

        // Uses the owner's ecpmFloor, which by now holds the discounted price from onAdLoaded.
        AdStatReporter.reportShow(context, appId, "bd",adCode,owner.ecpmFloor,owner.discountRate,  owner.sceneId, slotId, "", "", "");
        if (rewardListener != null) {
            rewardListener.onShow();
            // Show and video start are signalled together on exposure.
            rewardListener.onVideoStart();
        }

        // Server-side mode with a scene set: verification is sent at show time, off the callback
        // thread, and onRewardVerify skips it.
        if (owner.serverVerify && (owner.sceneId != null && !owner.sceneId.equals(""))) {
            SdkConfig.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Timestamp in seconds. The signature hashes appId, slotId, timestamp, sceneId
                    // and sign key joined in that order; appId "a", slotId "s", timestamp 1000,
                    // sceneId "x" hash "as1000x" plus the key.
                    long timestamp = System.currentTimeMillis() / 1000;
                    String verify = CommonUtil
                            .hash(appId + slotId + timestamp + owner.sceneId + SdkConfig.getSignKey());
                    AdStatReporter adStatReporter = new AdStatReporter();
                    adStatReporter.reportRewardVerify(context, timestamp, appId, owner.sceneId, owner.sceneName, slotId, verify);
                }
            });
        }
    }

    @Override
    public void onAdClick() {
        // The click is reported before the caller's listener runs.
        AdStatReporter.reportClick(context, appId, "bd",adCode,owner.ecpmFloor,owner.discountRate, owner.sceneId, slotId);
        if (rewardListener != null) {
            rewardListener.onClick();
        }
    }

    @Override
    public void onRewardVerify(boolean b, Map<String, Object> map) {
        // Client-side mode with a scene set: verification is sent here on the callback thread,
        // whatever value b has.
        if (!owner.serverVerify && (owner.sceneId != null && !owner.sceneId.equals(""))) {
            long timestamp = System.currentTimeMillis() / 1000;
            String verify = CommonUtil
                    .hash(appId + slotId + timestamp + owner.sceneId + SdkConfig.getSignKey());
            AdStatReporter adStatReporter = new AdStatReporter();
            adStatReporter.reportRewardVerify(context, timestamp, appId, owner.sceneId, owner.sceneName, slotId, verify);
        }
        if (rewardListener != null && b) {
            // The token depends only on slotId and the sign key. It is sent only on verify
            // callbacks where b is true.
            rewardListener.onReward(CommonUtil.hash(slotId + SdkConfig.getSignKey()));
        }
    }

    @Override
    public void onAdLoaded() {
        // The owner's timeout or a failure callback may already have settled this load.
        if (owner.adFinished) {
            return;
        }
        owner.adFinished = true;
        // Checks the owner's field, which loadReward assigns after constructing this listener.
        if (owner.rewardVideoAd == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "AD=null");
            AdLogger.log(owner.adTag, "bd-" + adCode + "-AD=null");
            if (callback != null) {
                this.callback.onError("bd", adCode);
            }
            return;
        }
        if (owner.bidding) {
            // A null or empty ECPM level skips the floor check.
            if (owner.rewardVideoAd.getECPMLevel() != null && !owner.rewardVideoAd.getECPMLevel().equals("")) {
                int eCpm = Integer.parseInt(owner.rewardVideoAd.getECPMLevel());
                // A bid below the floor ends the load with reason "202"; otherwise the bid
                // replaces the owner's floor.
                if (eCpm < owner.ecpmFloor) {
                    owner.reason = "202";
                    //缺陷上报
                    AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                    AdLogger.log("reward", "bd-" + adCode + "-bidding-eCpm<后台设定");
                    if (callback != null) {
                        this.callback.onError("bd", adCode);
                    }
                    return;
                }
                owner.ecpmFloor = eCpm;
            }
        }
        // For example 2000 with discountRate 300 becomes (int)(2000 × 0.97) = 1940, stored on the
        // owner for the later show and click reports.
        owner.ecpmFloor = (int) (owner.ecpmFloor * ((10000 - owner.discountRate) / 10000.0));
        AdStatReporter.reportLoad("bd", owner.ecpmFloor, owner.discountRate, adCode, slotId, "", "");
        if (callback != null) {
            this.callback.onLoad("bd", adCode,  owner.ecpmFloor);
        }
    }

}

/*
 * Adapts one Baidu mobile ads SDK placement at a time to this SDK's listener and AdLoadCallback
 * contract: splash, reward video, express interstitial, full-screen video, express native, banner
 * or self-rendered native. Each load method stores its request details in shared fields, arms a
 * 3-second timeout on the main looper, creates the SDK object and waits for its callbacks.
 * Whichever of timeout, load success or load failure comes first sets adFinished and reports once
 * to the AdLoadCallback; later ones are ignored. On success an optional bidding check against
 * ecpmFloor runs, then the price is discounted by discountRate and passed to onLoad. Show, clear
 * and bidding-report methods then act on whichever SDK object the latest load stored, chosen by
 * adType, and every load passes SdkConfig.baiduAppId, which initSdk sets, to setAppSid.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cj.mobile.constants.RenderAdInfo;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJFullListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRenderListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;
import cj.mobile.core.AdLoadCallback;
import cj.mobile.core.AdLogger;
import cj.mobile.core.AdStatReporter;
import cj.mobile.core.CommonUtil;
import cj.mobile.util.DatabaseCache;
import cj.mobile.core.SdkConfig;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BaiduAd {
    public SplashAd splashAd;
    /**
     * Starts as the caller's minimum price. A bidding load replaces it with the ad's own ECPM
     * level, and every successful load overwrites it with the discounted price, which onLoad, show
     * reports and click reports then carry.
     */
    public int ecpmFloor;
    /**
     * Discount in parts of 10000: a loaded price becomes price × (10000 − discountRate) / 10000,
     * so a value of 500 turns 2000 into 1900.
     */
    public int discountRate;
    public RewardVideoAd rewardVideoAd;
    public String adTag;
    public ExpressInterstitialAd interstitialAd;
    public FullScreenVideoAd fullScreenAd;
    public ExpressResponse expressResponse;
    public NativeResponse nativeResponse;
    /**
     * Outcome code sent by reportBiddingFail. Each load sets "203" when it starts; the splash and
     * reward failure callbacks set "201", a bid under the floor sets "202", and the timeout sets
     * "100". Other failure callbacks leave "203" in place.
     */
    public String reason;
    /**
     * Only the value "contend" makes update() initialise the SDK; the default empty string leaves
     * update() doing nothing.
     */
    public String updateMode = "";
    /**
     * Holds the same object as the adLoadCallback passed to the latest load; the timeout handler
     * reads it from here because it gets no callback of its own.
     */
    public AdLoadCallback callback;
    public String sceneId;
    public String sceneName;
    /**
     * Cleared by each load and set by the first of timeout, load success or load failure. Every
     * outcome path checks it before doing anything, so the AdLoadCallback hears one outcome per
     * load.
     */
    public boolean adFinished;
    /**
     * When true, loads compare the SDK's ECPM level with ecpmFloor, log tags gain "-bidding", and
     * reportBiddingSuccess and reportBiddingFail forward results to the SDK; when false, both
     * report methods do nothing.
     */
    public boolean bidding;
    /**
     * Set by attachView and emptied by the banner dislike handler.
     */
    public ViewGroup container;
    public View expressView;
    /**
     * DatabaseCache type of the latest load; the bidding report methods use it to choose which
     * stored SDK object to notify.
     */
    public int adType;
    /**
     * Read by RewardAdListener2 to choose whether reward verification is sent when the video shows
     * or when the SDK confirms the reward.
     */
    public boolean serverVerify;
    public Context context;
    public String appId;
    public String slotId;
    /**
     * A single instance reused across render-native loads; fillRenderInfo overwrites its fields
     * and getRenderAdInfo returns it.
     */
    public RenderAdInfo renderAdInfo = new RenderAdInfo();
    public String adCode;

    /**
     * Bound to the main looper, so a timeout is delivered on the main thread; msg.obj carries the
     * adCode of the load that armed it and is used only for logging and reporting.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String adCode = (String) msg.obj;
            // An SDK callback already settled this load, so a late timeout changes nothing.
            if (adFinished) {
                return;
            }
            adFinished = true;
            // Leaves "100" for a following reportBiddingFail so the SDK learns the ad timed out.
            reason = "100";
            AdLogger.log(adTag, "bd-" + adCode + "----timeOut");
            AdStatReporter.reportError("bd", adCode, slotId, "timeOut");
            callback.onError("bd", adCode);
        }
    };

    /**
     * Returns this for chaining but stores nothing; the flag has no effect.
     */
    public BaiduAd setDebug(boolean debug) {
        return this;
    }

    //更新模式适配
    public void update(Context context, String appId) {
        // Re-initialises the SDK with device-ID reading allowed and the same dialog params
        // buildConfig uses, but only in "contend" mode; the null check lets setUpdateMode(null)
        // pass through. loadRenderNative calls this before each render-native load.
        if (updateMode != null && updateMode.equals("contend")) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppsid(appId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(context);
            bdAdConfig.init();
            // Logged only when initialisation actually ran in this method.
            AdLogger.log("update-bd", "version-" + AdSettings.getSDKVersion());
        }
    }

    public BaiduAd setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
        return this;
    }

    public BaiduAd setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public BaiduAd setServerVerify(boolean serverVerify) {
        this.serverVerify = serverVerify;
        return this;
    }

    public RenderAdInfo getRenderAdInfo() {
        return renderAdInfo;
    }

    /**
     * Does nothing unless a loadFullScreen created an ad that has not been cleared by
     * clearFullScreenAd.
     */
    public void showFullScreen() {
        if (fullScreenAd != null) {
            fullScreenAd.show();
        }
    }

    //是否开启个性化广告
    public void setLimitPersonalAds(boolean limitPersonalAds) {
        MobadsPermissionSettings.setLimitPersonalAds(limitPersonalAds);
    }

    //清空原生广告模版
    public void clearExpressResponse() {
        // Only drops the field reference; no SDK call is made, and expressView still holds the
        // view taken from the dropped response.
        if (expressResponse != null) {
            expressResponse = null;
        }
    }

    public BaiduAd setEcpmFloor(int ecpmFloor) {
        this.ecpmFloor = ecpmFloor;
        return this;
    }

    //销毁开屏广告
    public void destroySplash() {
        // Does nothing before the first loadSplash.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public View getExpressView() {
        return expressView;
    }

    //销毁插屏广告
    public void destroyInterstitial() {
        // Does nothing before the first loadInterstitial.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    //清空激励视频
    public void clearRewardAd() {
        // After this, showReward and the reward branches of the bidding reports do nothing until
        // the next loadReward.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    //开关权限
    public void setAllPermissions(boolean isSelfPer) {
        // The flag is inverted: isSelfPer true turns all five SDK permissions off, false turns
        // them on. With SdkConfig.restrictPermissions true, initSdk disables device ID, location,
        // storage, app update and running-app reads.
        boolean isXW = !isSelfPer;
        MobadsPermissionSettings.setPermissionReadDeviceID(isXW);
        MobadsPermissionSettings.setPermissionLocation(isXW);
        MobadsPermissionSettings.setPermissionStorage(isXW);
        MobadsPermissionSettings.setPermissionAppUpdate(isXW);
        MobadsPermissionSettings.setPermissionRunningApp(isXW);
    }

    //初始化百度sdk
    public void initSdk(final Context context, final String appId) {
        // The work runs on SdkConfig.executor, so initSdk returns before the SDK is ready;
        // baiduInitStatus becomes 1 only after bdAdConfig.init() has returned.
        SdkConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Permission and personalisation switches are applied before the config is built
                // and initialised, so initialisation already sees them.
                setAllPermissions(SdkConfig.restrictPermissions);
                setAppListPermission(SdkConfig.allowAppList);
                setLimitPersonalAds(SdkConfig.limitPersonalAds);
                long initStartTime = System.currentTimeMillis();
                BDAdConfig bdAdConfig = buildConfig(context, appId);
                // Stored for the setAppSid call each load method makes on its SDK object.
                SdkConfig.baiduAppId = appId;
                bdAdConfig.init();
                SdkConfig.baiduInitStatus = 1;
                long initEndTime = System.currentTimeMillis();
                // Logs the SDK version and how many milliseconds building and initialising took.
                AdLogger.log("init-bd", "version-" + AdSettings.getSDKVersion() + ":" + (initEndTime - initStartTime));
            }
        });
    }

    //开屏广告调用
    public void showSplash(ViewGroup container) {
        // Needs a preceding loadSplash; without one only a log line is written.
        if (splashAd != null) {
            splashAd.show(container);
        } else {
            AdLogger.log(adTag, "bd-ad=null");
        }
    }

    //激励调用
    public void showReward(Activity activity) {
        // Does nothing unless loadReward created an ad that clearRewardAd has not dropped.
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
    }

    public BaiduAd setUpdateMode(String updateMode) {
        this.updateMode = updateMode;
        return this;
    }

    //设置场景id和名称
    public BaiduAd setScene(String sceneId, String sceneName) {
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        return this;
    }

    //上报竞胜成功
    public void reportBiddingSuccess(int ecpm) {
        // Sends the winning ecpm to the SDK object stored by the latest load, picked by adType.
        // The listener ignores the SDK's answer. Nothing is sent when bidding is off or that
        // object is null; only the six types below are dispatched, so TYPE_BANNER sends nothing.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ecpm", ecpm);
        BiddingListener listener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean success, String msg, HashMap<String, Object> ext) {
            }
        };
        if (bidding) {
            if (adType == DatabaseCache.TYPE_REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.biddingSuccess(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_SPLASH) {
                if (splashAd != null) {
                    splashAd.biddingSuccess(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.biddingSuccess(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_NATIVE_EXPRESS) {
                if (expressResponse != null) {
                    expressResponse.biddingSuccess(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_FULL_SCREEN) {
                if (fullScreenAd != null) {
                    fullScreenAd.biddingSuccess(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_RENDER_NATIVE) {
                if (nativeResponse != null) {
                    nativeResponse.biddingSuccess(params, listener);
                }
            }
        }
    }

    //清空全屏视频
    public void clearFullScreenAd() {
        // After this, showFullScreen and the full-screen bidding reports do nothing until the next
        // loadFullScreen.
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    //是否允许接入厂商获取app应用列表信息（true为允许，false为不允许）
    public void setAppListPermission(boolean isAppPermission) {
        // initSdk calls this with SdkConfig.allowAppList; buildConfig adds two extra params when
        // that flag is false.
        MobadsPermissionSettings.setPermissionAppList(isAppPermission);
    }

    public final BDAdConfig buildConfig(Context context, String appId) {
        // Shake is closed whenever SdkConfig.shakeEnabled is false; the dialog params match those
        // in update().
        BDAdConfig.Builder builder = new BDAdConfig.Builder()
                .setAppsid(appId)
                .setCloseShake(!SdkConfig.shakeEnabled)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0).build());
        // When app-list access is refused, these two extra params are also set to "false" on top
        // of the permission switch.
        if (!SdkConfig.allowAppList) {
            builder
                    .putExtraParam("pk_change_rc", "false")
                    .putExtraParam("mi_market_rc", "false");
        }
        return builder.build(context);
    }

    //加载开屏广告
    public void loadSplash(final Context ctx, final String appId, final String slotId, final String adCode, int width, int height, final CJSplashListener splashListener, AdLoadCallback adLoadCallback) {
        // Fields are filled first so the timeout handler and the bidding report methods work
        // against this load's callback, slot, code and type.
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId= slotId;
        this.adCode= adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_SPLASH;
        adTag = "splash";
        String loadAdTag = adTag + "-load";
        // The log tag becomes "splash-load-bidding" when bidding is on, otherwise "splash-load".
        if (bidding) {
            loadAdTag += "-bidding";
        }
        // The request is counted before the context check, so a request that fails for a null
        // context still counts as a request.
        AdStatReporter.reportRequest("bd", adCode, slotId);
        AdLogger.log(loadAdTag, "bd-" + adCode);
        // A null context fails at once: the error is reported and the method returns without
        // arming the timeout or touching adFinished.
        if (context == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "context=null");
            AdLogger.log(adTag, "bd-" + adCode + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("bd", adCode);
            }
            return;
        }
        // Cleared before the timer is armed so the new timeout and SDK callbacks are not blocked
        // by the previous load's outcome.
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        // The message is not removed when the load finishes, only when the next load starts. After
        // the first outcome, adFinished makes it a no-op.
        timeoutHandler.removeCallbacksAndMessages(null);
        // Three seconds; if no SDK outcome arrives first, the handler reports an error with reason
        // "100".
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        // Stays "203" unless a callback or the timeout records another outcome.
        reason = "203";
        // The requested size is given in dp and converted to pixels; the two extras are passed to
        // the SDK exactly as written.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(CommonUtil.dpToPx(context, height))
                .setWidth(CommonUtil.dpToPx(context, width))
                .addExtra("fetchAd", "false")
                .addExtra("use_dialog_frame", "true").build();
        // Load outcome callbacks (onADLoaded, onAdFailed) are guarded by adFinished; display
        // callbacks (exposure, click, dismiss) go to splashListener and the stat reporter
        // regardless of that flag.
        splashAd = new SplashAd(context, adCode, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                if ( splashListener != null) {
                    splashListener.onClose();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // The failure is logged even when the load already settled, before the adFinished
                // check.
                AdLogger.log("splash", "bd-" + adCode + "-" + msg);
                if (adFinished) {
                    return;
                }
                adFinished = true;
                reason = "201";
                //缺陷上报
                AdStatReporter.reportError("bd", adCode, slotId, msg);
                if (adLoadCallback != null) {
                    adLoadCallback.onError("bd", adCode);
                }
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onADLoaded() {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // Guards against the SDK calling back before the field is assigned; this still
                // counts as the load's one outcome.
                if (splashAd == null) {
                    //缺陷上报
                    AdStatReporter.reportError("bd", adCode, slotId, "AD=null");
                    AdLogger.log(adTag, "bd-" + adCode + "-AD=null");
                    if (adLoadCallback != null) {
                        adLoadCallback.onError("bd", adCode);
                    }
                    return;
                }
                if (bidding) {
                    // A null or empty ECPM level skips the floor check and leaves ecpmFloor at the
                    // caller's value.
                    if (splashAd.getECPMLevel() != null && !splashAd.getECPMLevel().equals("")) {
                        int eCpm = Integer.parseInt(splashAd.getECPMLevel());
                        // With ecpmFloor 300, a level of "250" ends the load with reason "202",
                        // while "400" passes and becomes the new ecpmFloor.
                        if (eCpm < ecpmFloor) {
                            reason = "202";
                            //缺陷上报
                            AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                            AdLogger.log(adTag, "bd-" + adCode + "-bidding-eCpm<后台设定");
                            if (adLoadCallback != null) {
                                adLoadCallback.onError("bd", adCode);
                            }
                            return;
                        }
                        ecpmFloor = eCpm;
                    }
                }
                // With ecpmFloor 400 and discountRate 1000: 400 × (9000 / 10000.0) = 360.0, cast
                // to 360; any fraction is dropped.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportLoad("bd", ecpmFloor, discountRate, adCode, slotId, "", "");
                if (adLoadCallback != null) {
                    adLoadCallback.onLoad("bd", adCode,  ecpmFloor);
                }
            }

            @Override
            public void onAdExposed() {
                if (splashListener != null) {
                    splashListener.onShow();
                }
                // The show report carries the discounted ecpmFloor and the sceneId current at
                // exposure time.
                AdStatReporter.reportShow(ctx, appId, "bd",adCode, ecpmFloor,  discountRate, sceneId, slotId, "", "", "");
            }

            @Override
            public void onAdClick() {
                if (splashListener != null) {
                    splashListener.onClick();
                }
                AdStatReporter.reportClick(ctx, appId, "bd", adCode,ecpmFloor, discountRate, sceneId, slotId);
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdSkip() {

            }
        });
        // The listener was passed to the constructor, so callbacks are wired before load() starts
        // the request.
        splashAd.setAppSid(SdkConfig.baiduAppId);
        splashAd.load();
    }

    //加载激励视频
    public void loadReward(final Context ctx, final String adCode, final String appId, final String slotId, final CJRewardListener rewardListener, AdLoadCallback adLoadCallback) {
        // Here the request is counted before any field is set; the context check below still sees
        // ctx through the context field.
        AdStatReporter.reportRequest("bd", adCode, slotId);
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId = slotId;
        this.adCode= adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_REWARD;
        adTag = "reward";
        String loadAdTag = adTag + "-load";
        if (bidding) {
            loadAdTag += "-bidding";
        }
        AdLogger.log(loadAdTag, "bd-" + adCode);
        // A null context reports an error and returns without arming the timeout.
        if (context == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "context=null");
            AdLogger.log(adTag, "bd-" + adCode + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("bd", adCode);
            }
            return;
        }
        // Cleared before arming so RewardAdListener2, which reads adFinished from this instance,
        // can settle the new load.
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        // RewardAdListener2 may replace this with "201" or "202" through its owner reference.
        reason = "203";
        // The listener receives this instance so its load callbacks read and write adFinished,
        // reason and ecpmFloor shared with the timeout handler.
        rewardVideoAd = new RewardVideoAd(context, adCode, new RewardAdListener2(this, ctx, appId, adCode, slotId, rewardListener, adLoadCallback));
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setAppSid(SdkConfig.baiduAppId);
        // Reward callbacks, including the outcome sent to adLoadCallback, arrive in
        // RewardAdListener2.
        rewardVideoAd.load();
    }

    //上报竞胜失败
    public void reportBiddingFail(int ecpm) {
        // Same dispatch as reportBiddingSuccess, and it also sends reason, the code left by the
        // latest load or its timeout.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ecpm", ecpm);
        params.put("reason", reason);
        BiddingListener listener = new BiddingListener() {
            @Override
            public void onBiddingResult(boolean success, String msg, HashMap<String, Object> ext) {

            }
        };
        // Nothing is reported when bidding is off, even though reason is always set.
        if (bidding) {
            if (adType == DatabaseCache.TYPE_REWARD) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.biddingFail(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_SPLASH) {
                if (splashAd != null) {
                    splashAd.biddingFail(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_INTERSTITIAL) {
                if (interstitialAd != null) {
                    interstitialAd.biddingFail(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_NATIVE_EXPRESS) {
                if (expressResponse != null) {
                    expressResponse.biddingFail(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_FULL_SCREEN) {
                if (fullScreenAd != null) {
                    fullScreenAd.biddingFail(params, listener);
                }
            } else if (adType == DatabaseCache.TYPE_RENDER_NATIVE) {
                if (nativeResponse != null) {
                    nativeResponse.biddingFail(params, listener);
                }
            }
        }
    }

    //加载原生插屏
    public void loadInterstitial(final Context ctx, final String adCode, final String slotId, final String appId, final CJInterstitialListener interstitialListener, AdLoadCallback adLoadCallback) {
        // Fields are filled first so the timeout handler, showInterstitial and the bidding reports
        // refer to this load.
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId = slotId;
        this.adCode = adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_INTERSTITIAL;
        adTag = "interstitial";
        String loadAdTag = adTag + "-load";
        if (bidding) {
            loadAdTag += "-bidding";
        }
        AdLogger.log(loadAdTag, "bd-" + adCode);
        AdStatReporter.reportRequest("bd", adCode, slotId);
        // A null context reports an error and returns before the timeout is armed.
        if (context == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "context=null");
            AdLogger.log(adTag, "bd-" + adCode + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("bd", adCode);
            }
            return;
        }
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        // Removes any timeout still pending from an earlier load on this instance so it cannot end
        // this one early.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        reason = "203";
        // The listener is attached after construction but before load(), so no load callback is
        // missed.
        interstitialAd = new ExpressInterstitialAd(context, adCode);
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // Guards against the SDK calling back before the field is assigned; this still
                // counts as the load's one outcome.
                if (interstitialAd == null) {
                    //缺陷上报
                    AdStatReporter.reportError("bd", adCode, slotId, "AD=null");
                    AdLogger.log(adTag, "bd-" + adCode + "-AD=null");
                    if (adLoadCallback != null) {
                        adLoadCallback.onError("bd", adCode);
                    }
                    return;
                }
                if (bidding) {
                    // A null or empty ECPM level skips the floor check.
                    if (interstitialAd.getECPMLevel() != null && !interstitialAd.getECPMLevel().equals("")) {
                        int eCpm = Integer.parseInt(interstitialAd.getECPMLevel());
                        // A level below the floor ends the load with reason "202"; otherwise the
                        // level becomes ecpmFloor before the discount below.
                        if (eCpm < ecpmFloor) {
                            reason = "202";
                            //缺陷上报
                            AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                            AdLogger.log("interstitial", "bd-" + adCode + "-bidding-eCpm<后台设定");
                            if (adLoadCallback != null) {
                                adLoadCallback.onError("bd", adCode);
                            }
                            return;
                        }
                        ecpmFloor = eCpm;
                    }
                }
                // With ecpmFloor 1000 and discountRate 250 this gives (int)(1000 × 0.975) = 975,
                // the value sent to onLoad.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportLoad("bd", ecpmFloor, discountRate, adCode, slotId, "", "");
                if (adLoadCallback != null) {
                    adLoadCallback.onLoad("bd", adCode,  ecpmFloor);
                }
            }

            @Override
            public void onADExposed() {

                // Reports use the discounted ecpmFloor and the sceneId current when the ad is
                // exposed.
                AdStatReporter.reportShow(ctx, appId, "bd",adCode,ecpmFloor, discountRate,sceneId, slotId, "", "", "");
                if (interstitialListener != null) {
                    interstitialListener.onShow();
                }
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                // Both failure callbacks share adFinished with onADLoaded and the timeout, so only
                // the first outcome reaches adLoadCallback.
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // The numeric SDK code is reported; reason is not changed here and stays "203".
                AdStatReporter.reportError("bd", adCode, slotId, i);
                if (adLoadCallback != null) {
                    adLoadCallback.onError("bd", adCode);
                }
                AdLogger.log("interstitial", "bd-" + adCode + "-" + i + "---" + s);
            }

            @Override
            public void onADExposureFailed() {
            }

            @Override
            public void onAdFailed(int i, String msg) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                //缺陷上报
                AdStatReporter.reportError("bd", adCode, slotId, i);
                if (adLoadCallback != null) {
                    adLoadCallback.onError("bd", adCode);
                }
                AdLogger.log("interstitial", "bd-" + adCode + "-" + i + "---" + msg);
            }

            @Override
            public void onAdClick() {
                // The click is reported before the caller's listener runs.
                AdStatReporter.reportClick(ctx, appId, "bd",adCode,ecpmFloor, discountRate,sceneId, slotId);
                if (interstitialListener != null) {
                    interstitialListener.onClick();
                }
            }

            @Override
            public void onAdClose() {
                if (interstitialListener != null) {
                    interstitialListener.onClose();
                }
            }
        });
        interstitialAd.setAppSid(SdkConfig.baiduAppId);
        interstitialAd.load();
    }

    //原生插屏调用
    public void showInterstitial(Activity act) {
        // Does nothing unless loadInterstitial has created an ad.
        if (interstitialAd != null) {
            interstitialAd.show(act);
        }
    }

    //加载全屏视频
    public void loadFullScreen(final Context ctx, final String slotId, final String adCode, final String appId, final CJFullListener fullListener, AdLoadCallback adLoadCallback) {
        // Fields are filled first so the timeout handler, showFullScreen and the bidding reports
        // refer to this load.
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId = slotId;
        this.adCode = adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_FULL_SCREEN;
        adTag = "fullScreen";
        String loadAdTag = adTag + "-load";
        if (bidding) {
            loadAdTag += "-bidding";
        }
        AdLogger.log(loadAdTag, "bd-" + adCode);
        AdStatReporter.reportRequest("bd", adCode, slotId);
        // A null context reports an error and returns before the timeout is armed.
        if (context == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "context=null");
            AdLogger.log(adTag, "bd-" + adCode + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("bd", adCode);
            }
            return;
        }
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        // Clears a timeout left from an earlier load before arming a new 3-second one.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        reason = "203";
        // Load outcome callbacks (onAdLoaded, onAdFailed) are guarded by adFinished; playback
        // callbacks go straight to fullListener and the stat reporter.
        fullScreenAd = new FullScreenVideoAd(context, adCode, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void playCompletion() {
                // Video end is only forwarded; nothing is reported.
                if (fullListener != null) {
                    fullListener.onVideoEnd();
                }
            }

            @Override
            public void onAdShow() {
                // The show report carries the discounted ecpmFloor set when the ad loaded.
                AdStatReporter.reportShow(ctx, appId, "bd",adCode,ecpmFloor, discountRate, sceneId, slotId, "", "", "");
                if (fullListener != null) {
                    fullListener.onShow();
                }
            }

            @Override
            public void onAdClick() {
                AdStatReporter.reportClick(ctx, appId, "bd",adCode,ecpmFloor, discountRate,sceneId, slotId);
                if (fullListener != null) {
                    fullListener.onClick();
                }
            }

            @Override
            public void onAdSkip(float v) {

            }

            @Override
            public void onAdClose(float v) {
                if (fullListener != null) {
                    fullListener.onClose();
                }
            }

            @Override
            public void onAdFailed(String s) {
                // A failure after the load settled, for example after the timeout, is ignored and
                // not logged.
                if (adFinished) {
                    return;
                }
                adFinished = true;
                //缺陷上报
                AdStatReporter.reportError("bd", adCode, slotId, s);
                if (adLoadCallback != null) {
                    adLoadCallback.onError("bd", adCode);
                }
                AdLogger.log("full", "bd" + "---" + s);
            }

            @Override
            public void onAdLoaded() {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // Guards against the SDK calling back before the field is assigned; this still
                // counts as the load's one outcome.
                if (fullScreenAd == null) {
                    //缺陷上报
                    AdStatReporter.reportError("bd", adCode, slotId, "AD=null");
                    AdLogger.log(adTag, "bd-" + adCode + "-AD=null");
                    if (adLoadCallback != null) {
                        adLoadCallback.onError("bd", adCode);
                    }
                    return;
                }
                if (bidding) {
                    // A null or empty ECPM level skips the floor check.
                    if (fullScreenAd.getECPMLevel() != null && !fullScreenAd.getECPMLevel().equals("")) {
                        int eCpm = Integer.parseInt(fullScreenAd.getECPMLevel());
                        // A bid below the floor ends the load with reason "202"; a bid at or above
                        // it becomes ecpmFloor.
                        if (eCpm < ecpmFloor) {
                            reason = "202";
                            //缺陷上报
                            AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                            AdLogger.log("fullScreen", "bd-" + adCode + "-bidding-eCpm<后台设定");
                            if (adLoadCallback != null) {
                                adLoadCallback.onError("bd", adCode);
                            }
                            return;
                        }
                        ecpmFloor = eCpm;
                    }
                }
                // For example 800 with discountRate 500 becomes (int)(800 × 0.95) = 760.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportLoad("bd", ecpmFloor, discountRate, adCode, slotId, "", "");
                if (adLoadCallback != null) {
                    adLoadCallback.onLoad("bd", adCode,  ecpmFloor);
                }
            }
        });
        // The listener was given to the constructor, so it is in place before load() starts the
        // request.
        fullScreenAd.setAppSid(SdkConfig.baiduAppId);
        fullScreenAd.load();
    }

    //加载原生模版
    public void loadNativeExpress(final Context ctx, final String appId, final String slotId, final String adCode, final CJNativeExpressListener nativeListener, AdLoadCallback adLoadCallback) {
        // Fields are filled first so the timeout handler and the bidding reports refer to this
        // load.
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId = slotId;
        this.adCode = adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_NATIVE_EXPRESS;
        adTag = "nativeExpress";
        String loadAdTag = adTag + "-load";
        if (bidding) {
            loadAdTag += "-bidding";
        }
        AdLogger.log(loadAdTag, "bd-" + adCode);
        AdStatReporter.reportRequest("bd", adCode, slotId);
        // A null context reports an error and returns before the timeout is armed.
        if (context == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "context=null");
            AdLogger.log(adTag, "bd-" + adCode + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("bd", adCode);
            }
            return;
        }
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        // Clears a timeout left from an earlier load before arming a new 3-second one.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        reason = "203";
        // A new manager is made for each load and is not kept in a field; only the response it
        // returns is stored.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, adCode);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();

        baiduNativeManager.setAppSid(SdkConfig.baiduAppId);
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // Only the first response in the list is kept; any others are ignored.
                expressResponse = list.get(0);
                if (bidding) {
                    // A null or empty ECPM level skips the floor check.
                    if (expressResponse.getECPMLevel() != null && !expressResponse.getECPMLevel().equals("")) {
                        int eCpm = Integer.parseInt(expressResponse.getECPMLevel());
                        // A bid below the floor ends the load with reason "202" before any
                        // listener is bound or any render started.
                        if (eCpm < ecpmFloor) {
                            reason = "202";
                            //缺陷上报
                            AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                            AdLogger.log(adTag, "bd-" + adCode + "-bidding-eCpm<后台设定");
                            if (adLoadCallback != null) {
                                adLoadCallback.onError("bd", adCode);
                            }
                            return;
                        }
                        ecpmFloor = eCpm;
                    }
                }
                // Interaction listeners are bound and rendering starts only after the floor check
                // has passed.
                bindNativeExpressListener(ctx,appId, slotId, nativeListener, expressResponse);
                // Read after rendering starts; getExpressView returns this view to the caller.
                expressView = expressResponse.getExpressAdView();
                // For example 500 with discountRate 2000 becomes (int)(500 × 0.8) = 400, which is
                // reported and passed to onLoad.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportLoad("bd", ecpmFloor, discountRate, adCode, slotId, "", "");
                if (adLoadCallback != null) {
                    adLoadCallback.onLoad("bd", adCode,  ecpmFloor);
                }
            }

            @Override
            public void onNoAd(int i, String s, ExpressResponse expressResponse) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // The numeric SDK code is reported and reason stays "203".
                AdStatReporter.reportError("bd", adCode, slotId, i);
                AdLogger.log("NativeExpress", "bd" + i + "---" + s);
                adLoadCallback.onError("bd", adCode);
            }

            @Override
            public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                //缺陷上报
                AdStatReporter.reportError("bd", adCode, slotId, i);
                AdLogger.log("NativeExpress", "bd" + i + "---" + s);
                adLoadCallback.onError("bd", adCode);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

    //绑定原生模版监听
    public final void bindNativeExpressListener(final Context context, final String appId, final String slotId, final CJNativeExpressListener nativeExpressListener, final ExpressResponse response) {
        // Click and exposure reports read adCode, ecpmFloor, discountRate and sceneId from the
        // fields at event time, so they carry the discounted price of the latest load.
        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                AdStatReporter.reportClick(context, appId, "bd", adCode, ecpmFloor, discountRate, sceneId, slotId);
                // The caller's listener receives the response's express view with each event.
                nativeExpressListener.onClick(response.getExpressAdView());
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onAdExposed() {
                AdStatReporter.reportShow(context, appId, "bd", adCode, ecpmFloor, discountRate, sceneId, slotId, "", "", "");
                nativeExpressListener.onShow(response.getExpressAdView());
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {

            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {

            }
        });
        response.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeItemClick(String s) {
                // Selecting any dislike item closes the ad through onClose; opening or closing the
                // dislike window alone does nothing.
                nativeExpressListener.onClose(response.getExpressAdView());
            }

            @Override
            public void onDislikeWindowClose() {

            }
        });
        // Rendering starts after both listeners are set, so events raised by rendering reach them.
        response.render();
    }

    //加载横幅
    public void loadBanner(final Context ctx, final String appId, final String slotId,  final String adCode, int bannerW, int bannerH, final CJBannerListener bannerListener, AdLoadCallback adLoadCallback) {
        // Fields are filled first so the timeout handler refers to this load.
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId = slotId;
        this.adCode = adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_BANNER;
        adTag = "banner";
        String loadAdTag = adTag + "-load";
        if (bidding) {
            loadAdTag += "-bidding";
        }
        AdLogger.log(loadAdTag, "bd-" + adCode);
        AdStatReporter.reportRequest("bd", adCode, slotId);
        // A null context reports an error and returns before the timeout is armed.
        if (context == null) {
            //缺陷上报
            AdStatReporter.reportError("bd", adCode, slotId, "context=null");
            AdLogger.log(adTag, "bd-" + adCode + "-context=null");
            if (adLoadCallback != null) {
                adLoadCallback.onError("bd", adCode);
            }
            return;
        }
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        timeoutHandler.removeCallbacksAndMessages(null);
        // Clears a timeout left from an earlier load before arming a new 3-second one.
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        reason = "203";
        // Banner uses the same express-ad request as loadNativeExpress; only the listener binding
        // differs.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, adCode);

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        baiduNativeManager.setAppSid(SdkConfig.baiduAppId);
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // Only the first response in the list is kept.
                expressResponse = list.get(0);
                if (bidding) {
                    // A null or empty ECPM level skips the floor check.
                    if (expressResponse.getECPMLevel() != null && !expressResponse.getECPMLevel().equals("")) {
                        int eCpm = Integer.parseInt(expressResponse.getECPMLevel());
                        // A bid below the floor ends the load with reason "202" before listeners
                        // are bound.
                        if (eCpm < ecpmFloor) {
                            reason = "202";
                            //缺陷上报
                            AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                            AdLogger.log(adTag, "bd-" + adCode + "-bidding-eCpm<后台设定");
                            if (adLoadCallback != null) {
                                adLoadCallback.onError("bd", adCode);
                            }
                            return;
                        }
                        ecpmFloor = eCpm;
                    }
                }
                // Binding starts rendering, but the view is not added to any container here;
                // attachView does that.
                bindBannerListener(ctx,appId, slotId, bannerListener, expressResponse);
                expressView = expressResponse.getExpressAdView();
                // For example 600 with discountRate 1000 becomes (int)(600 × 0.9) = 540.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportLoad("bd", ecpmFloor, discountRate, adCode, slotId, "", "");
                if (adLoadCallback != null) {
                    adLoadCallback.onLoad("bd", adCode,  ecpmFloor);
                }
            }

            @Override
            public void onNoAd(int i, String s, ExpressResponse expressResponse) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // The numeric SDK code is reported and reason stays "203".
                AdStatReporter.reportError("bd", adCode, slotId, i);
                AdLogger.log(adTag, "bd" + i + "---" + s);
                adLoadCallback.onError("bd", adCode);
            }

            @Override
            public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                //缺陷上报
                AdStatReporter.reportError("bd", adCode, slotId, i);
                AdLogger.log(adTag, "bd" + i + "---" + s);
                adLoadCallback.onError("bd", adCode);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

    //绑定横幅广告展示
    public final void bindBannerListener(final Context context, final String appId, final String slotId, final CJBannerListener error, final ExpressResponse response) {
        // The parameter named error is the caller's banner listener; it receives click, show and
        // close events.
        response.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                // Reports read the fields at event time, so they carry the discounted price and
                // sceneId of the latest load.
                AdStatReporter.reportClick(context, appId, "bd", adCode, ecpmFloor, discountRate, sceneId, slotId);
                error.onClick();
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdExposed() {
                AdStatReporter.reportShow(context, appId, "bd", adCode, ecpmFloor, discountRate, sceneId, slotId, "", "", "");
                error.onShow();
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {

            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {

            }
        });
        response.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {

            }

            @Override
            public void onDislikeItemClick(String s) {
                // Empties the whole container given to attachView, not just the banner view,
                // before telling the listener about the close; with no container only onClose
                // runs.
                if (container != null) {
                    container.removeAllViews();
                }
                error.onClose();
            }

            @Override
            public void onDislikeWindowClose() {

            }
        });

        // Rendering starts after both listeners are set.
        response.render();
    }

    //横幅添加广告view
    public void attachView(ViewGroup container) {
        // The container is stored even when nothing is added, so a later dislike can still empty
        // it. Call after onLoad: before a successful banner or native-express load expressView is
        // null and nothing is added.
        this.container = container;
        if (expressView != null) {
            container.addView(expressView);
        }
    }

    //加载原生渲染
    public void loadRenderNative(final Context ctx, final String appId, final String adCode, final String slotId, final CJRenderListener renderListener, AdLoadCallback adLoadCallback) {
        //更新模式-适配
        update(ctx, SdkConfig.baiduAppId);
        // update() runs before any field is set; unlike the other loads this method has no
        // null-context check.
        callback = adLoadCallback;
        this.appId = appId;
        this.slotId = slotId;
        this.adCode = adCode;
        context = ctx;
        adType = DatabaseCache.TYPE_RENDER_NATIVE;
        adTag = "renderNative";
        String loadAdTag = adTag + "-load";
        if (bidding) {
            loadAdTag += "-bidding";
        }
        AdLogger.log(loadAdTag, "bd-" + adCode);
        adFinished = false;
        Message timeoutMessage = new Message();
        timeoutMessage.obj = adCode;
        timeoutHandler.removeCallbacksAndMessages(null);
        // Clears a timeout left from an earlier load before arming a new 3-second one.
        timeoutHandler.sendMessageDelayed(timeoutMessage, 3000);
        reason = "203";
        // The manager is built from the ctx argument and is not kept after this call.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(ctx, adCode);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();
        // The request is counted only after the timeout is armed.
        AdStatReporter.reportRequest("bd", adCode, slotId);
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // Only the first response is kept; a null first entry fails the load with no
                // change to reason.
                nativeResponse = list.get(0);
                if (nativeResponse == null) {
                    //缺陷上报
                    AdStatReporter.reportError("bd", adCode, slotId, "ad=null");
                    AdLogger.log(adTag, "bd-" + adCode + "-ad=null");
                    if (adLoadCallback != null) {
                        adLoadCallback.onError("bd", adCode);
                    }
                    return;
                }
                // Only NORMAL material is accepted; any other type, such as VIDEO, fails the load
                // and leaves reason at "203".
                if (nativeResponse.getMaterialType() != NativeResponse.MaterialType.NORMAL) {
                    AdStatReporter.reportError("bd", adCode, slotId, "adType!=NORMAL--" + nativeResponse.getMaterialType());
                    AdLogger.log(adTag, "bd-" + adCode + "-adType!=NORMAL--" + nativeResponse.getMaterialType());
                    if (adLoadCallback != null) {
                        adLoadCallback.onError("bd", adCode);
                    }
                    return;
                }
                if (bidding) {
                    // A null or empty ECPM level skips the floor check.
                    if (nativeResponse.getECPMLevel() != null && !nativeResponse.getECPMLevel().equals("")) {
                        int eCpm = Integer.parseInt(nativeResponse.getECPMLevel());
                        // A bid below the floor ends the load with reason "202".
                        if (eCpm < ecpmFloor) {
                            reason = "202";
                            //缺陷上报
                            AdStatReporter.reportError("bd", adCode, slotId, "bidding-eCpm<后台设定");
                            AdLogger.log(adTag, "bd-" + adCode + "-bidding-eCpm<后台设定");
                            if (adLoadCallback != null) {
                                adLoadCallback.onError("bd", adCode);
                            }
                            return;
                        }
                        ecpmFloor = eCpm;
                    }
                }
                // For example 1200 with discountRate 500 becomes (int)(1200 × 0.95) = 1140.
                ecpmFloor = (int) (ecpmFloor * ((10000 - discountRate) / 10000.0));
                AdStatReporter.reportLoad("bd", ecpmFloor, discountRate, adCode, slotId, "", "");
                //获取渲染数据
                fillRenderInfo(nativeResponse);
                // fillRenderInfo has already run, so getRenderAdInfo is filled by the time the
                // caller hears onLoad.
                if (adLoadCallback != null) {
                    adLoadCallback.onLoad("bd", adCode,  ecpmFloor);
                }
            }

            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                //缺陷上报
                AdStatReporter.reportError("bd", adCode, slotId, i);
                AdLogger.log(adTag, "bd-" + adCode + i + "---" + s);
                adLoadCallback.onError("bd", adCode);
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse response) {
                if (adFinished) {
                    return;
                }
                adFinished = true;
                // The numeric SDK code is reported and reason stays "203".
                AdStatReporter.reportError("bd", adCode, slotId, i);
                AdLogger.log(adTag, "bd-" + adCode + i + "---" + s);
                if (adLoadCallback != null) {
                    adLoadCallback.onError("bd", adCode);
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });

    }

    //注册原生渲染点击区域
    public View registerNativeView(final Context context, View renderView, List<View> clickableViews, final String adCode, final int ecpm, final int discountRate, final CJRenderListener renderListener) {
        // Needs nativeResponse from a successful loadRenderNative. Unlike the other placements,
        // the reports here use the ecpm and discountRate arguments instead of the fields, and an
        // empty scene id; renderView is returned as passed in.
        nativeResponse.registerViewForInteraction(renderView, clickableViews, null, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                AdStatReporter.reportShow(context, appId, "bd",adCode,ecpm, discountRate,"", slotId, "", "", "");
                if (renderListener != null) {
                    renderListener.onShow();
                }
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onAdClick() {
                // The click is reported before the caller's render listener runs.
                AdStatReporter.reportClick(context, appId, "bd",adCode,ecpm, discountRate, "",slotId);
                if (renderListener != null) {
                    renderListener.onClick();
                }
            }

            @Override
            public void onAdUnionClick() {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void adActReward( int i) {
            }

            @Override
            public void adActRewardSuccess() {
            }


        });
        return renderView;
    }

    //装载渲染数据
    public final void fillRenderInfo(NativeResponse nativeResponse) {
        // Copies text, images, sizes and app details from the response into the shared
        // renderAdInfo, overwriting what an earlier load left.
        renderAdInfo.setTitle(nativeResponse.getTitle());
        renderAdInfo.setDesc(nativeResponse.getDesc());
        renderAdInfo.setImgListUrls(nativeResponse.getMultiPicUrls());
        renderAdInfo.setImgUrl(nativeResponse.getImageUrl());
        renderAdInfo.setAdIconUrl(nativeResponse.getAdLogoUrl());
        renderAdInfo.setImgWidth(nativeResponse.getMainPicWidth());
        renderAdInfo.setImgHeight(nativeResponse.getMainPicHeight());
        // Three or more multi-picture URLs, or exactly two, give adType 2; a null list or one URL
        // gives 1; VIDEO gives 3. From loadRenderNative only NORMAL arrives, so the value there is
        // 1 or 2.
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.NORMAL) {
            if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 1) {
                renderAdInfo.setAdType(2);
            } else {
                renderAdInfo.setAdType(1);
            }
        } else if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            renderAdInfo.setAdType(3);
        }
        // Action types 2, 1 and 3 each set their own button label; any other value leaves the
        // label from the previous load.
        if (nativeResponse.getAdActionType() == 2) {
            renderAdInfo.setButtonText("下载");
        } else if (nativeResponse.getAdActionType() == 1) {
            renderAdInfo.setButtonText("去查看");
        } else if (nativeResponse.getAdActionType() == 3) {
            renderAdInfo.setButtonText("打开");
        }
        // The brand name is stored as the app name.
        renderAdInfo.setAppName(nativeResponse.getBrandName());
        renderAdInfo.setAppAuthorName(nativeResponse.getPublisher());
        renderAdInfo.setAppVersionName(nativeResponse.getAppVersion());
        renderAdInfo.setAppIconUrl(nativeResponse.getIconUrl());
    }
}

/*
 * Wraps one ad SDK, tagged "blk" in every report and log, behind a single loader that can request
 * splash, interstitial, reward, banner, native express and self-rendered native ads. Each load
 * method stores the caller's ids and callback, reports the request, resets the shared loaded flag
 * and lossReason, arms a 3000 ms timeout on the main looper, then starts the SDK load. Whichever
 * of success, failure or timeout comes first sets loaded and reports to the AdLoadCallback, and
 * the later ones return early. Reward and native express outcomes are handled by RewardAdAdapter
 * and NativeExpressAdAdapter, which reach this loader's state through its static accessors. After
 * a load, callers show, bind, send bid notices or destroy through the remaining methods.
 */
package cj.mobile.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cj.mobile.R;
import cj.mobile.blk.CJADSdk;
import cj.mobile.blk.api.AFImage;
import cj.mobile.blk.api.AdError;
import cj.mobile.blk.api.AdRequest;
import cj.mobile.blk.api.BannerAd;
import cj.mobile.blk.api.BannerAdListener;
import cj.mobile.blk.api.BannerSize;
import cj.mobile.blk.api.CJADSdkConfig;
import cj.mobile.blk.api.CustomController;
import cj.mobile.blk.api.InitCallback;
import cj.mobile.blk.api.InterstitialAd;
import cj.mobile.blk.api.InterstitialAdListener;
import cj.mobile.blk.api.NativeAd;
import cj.mobile.blk.api.NativeAdAllEventListener;
import cj.mobile.blk.api.NativeAdData;
import cj.mobile.blk.api.NativeAdLoadListener;
import cj.mobile.blk.api.RewardAd;
import cj.mobile.blk.api.SplashAd;
import cj.mobile.blk.api.SplashAdListener;
import cj.mobile.constants.RenderAdInfo;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJInterstitialListener;
import cj.mobile.listener.CJMediaListener;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.listener.CJRenderListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlkAdLoader {
    /**
     * Guard shared by every load path, both adapters and the timeout handler. It is false while a
     * request is pending and true once the first outcome has been reported, so only the first
     * outcome after a reset reaches the callback.
     */
    public boolean loaded;
    public cj.mobile.core.AdLoadCallback callback;
    public String appId;
    public String mediaId;
    public String adType;
    /**
     * When true, a loaded ad's bid price replaces ecpm, and a bid below the preset ecpm is
     * rejected as a load failure.
     */
    public boolean bidding;
    /**
     * Set by withEcpm before a load as the price or bid floor. On success it is overwritten in
     * place with the discounted price, so a later load on the same loader starts from that value
     * unless withEcpm sets it again. Show and click reports send whatever value it holds at that
     * moment.
     */
    public int ecpm;
    /**
     * Discount in units of 1/10000. Each successful load multiplies ecpm by (10000 - lossRatio) /
     * 10000, so a value of 500 takes 5% off.
     */
    public int lossRatio;
    public String channelTag;
    public String channelExtra;
    /**
     * Read by RewardAdAdapter to choose the reward verification route: a server task on show when
     * true, or a client report on reward when false.
     */
    public boolean serverVerify;
    /**
     * Defaults to false, so splash, interstitial and reward requests are built muted unless
     * withVideoSoundOn(true) is called first.
     */
    public boolean videoSoundOn = false;

    public SplashAd splashAd;
    public InterstitialAd interstitialAd;
    public RewardAd rewardAd;
    public BannerAd bannerAd;
    public NativeAd nativeAd;
    /**
     * Banner view captured on a successful banner load; attachExpressView adds it to a layout.
     */
    public View expressView;
    /**
     * First item of a self-rendered load. bindRenderView and bindMediaView dereference it without
     * a null check, so they need a successful loadRenderAd first.
     */
    public NativeAdData nativeAdData;
    /**
     * imageUrl, title and desc are set only when the self-rendered ad has at least one image.
     */
    public String imageUrl;
    public String desc;
    public String title;
    /**
     * Sent by sendLossNotify. Each load resets it to 100, and it becomes 200 only when the timeout
     * wins the race.
     */
    public int lossReason = 100;
    /**
     * One instance reused across loads; fillRenderAdInfo overwrites its fields and getRenderAdInfo
     * hands it out.
     */
    public RenderAdInfo renderAdInfo = new RenderAdInfo();
    /**
     * Rendered view from a native express load, written by NativeExpressAdAdapter.
     */
    public View feedView;

    /**
     * Bound to the main looper, so timeouts are handled on the UI thread. Each load posts one
     * delayed message whose obj carries the ad slot id for the logs and the error callback.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String adzId = (String) msg.obj;
            // A load that has already succeeded or failed leaves a late timeout with nothing to
            // do, so the callback never hears both a result and a timeout.
            if (loaded) {
                return;
            }
            loaded = true;
            lossReason = 200;
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "----timeOut");
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "timeOut");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
        }
    };

    /**
     * Static accessors and setters let the adapter classes read and write this loader's state.
     */
    public static boolean isLoaded(BlkAdLoader loader) {
        return loader.loaded;
    }

    public static InterstitialAd getInterstitialAd(BlkAdLoader loader) {
        return loader.interstitialAd;
    }

    public static RewardAd getRewardAd(BlkAdLoader loader) {
        return loader.rewardAd;
    }

    public static boolean isServerVerify(BlkAdLoader loader) {
        return loader.serverVerify;
    }

    public static String getChannelExtra(BlkAdLoader loader) {
        return loader.channelExtra;
    }

    public static BannerAd getBannerAd(BlkAdLoader loader) {
        return loader.bannerAd;
    }

    public static View getFeedView(BlkAdLoader loader) {
        return loader.feedView;
    }

    public static NativeAdData getNativeAdData(BlkAdLoader loader) {
        return loader.nativeAdData;
    }

    public static String getAdType(BlkAdLoader loader) {
        return loader.adType;
    }

    public static String getAppId(BlkAdLoader loader) {
        return loader.appId;
    }

    public static String getMediaId(BlkAdLoader loader) {
        return loader.mediaId;
    }

    public static cj.mobile.core.AdLoadCallback getCallback(BlkAdLoader loader) {
        return loader.callback;
    }

    public static SplashAd getSplashAd(BlkAdLoader loader) {
        return loader.splashAd;
    }

    public static boolean isBidding(BlkAdLoader loader) {
        return loader.bidding;
    }

    public static int getEcpm(BlkAdLoader loader) {
        return loader.ecpm;
    }

    public static int getLossRatio(BlkAdLoader loader) {
        return loader.lossRatio;
    }

    public static String getChannelTag(BlkAdLoader loader) {
        return loader.channelTag;
    }

    /**
     * Each setter stores the value and returns that same value.
     */
    public static boolean setLoaded(BlkAdLoader loader, boolean loaded) {
        loader.loaded = loaded;
        return loaded;
    }

    public static View setFeedView(BlkAdLoader loader, View feedView) {
        loader.feedView = feedView;
        return feedView;
    }

    public static String setDesc(BlkAdLoader loader, String desc) {
        loader.desc = desc;
        return desc;
    }

    public static int setLossReason(BlkAdLoader loader, int lossReason) {
        loader.lossReason = lossReason;
        return lossReason;
    }

    /**
     * Runs fillRenderAdInfo on the given ad, which updates this loader's shared renderAdInfo.
     */
    public static void applyRenderAdInfo(BlkAdLoader loader, NativeAdData data) {
        loader.fillRenderAdInfo(data);
    }

    public static View setExpressView(BlkAdLoader loader, View expressView) {
        loader.expressView = expressView;
        return expressView;
    }

    public static String setTitle(BlkAdLoader loader, String title) {
        loader.title = title;
        return title;
    }

    public static NativeAdData setNativeAdData(BlkAdLoader loader, NativeAdData data) {
        loader.nativeAdData = data;
        return data;
    }

    public static int setEcpm(BlkAdLoader loader, int ecpm) {
        loader.ecpm = ecpm;
        return ecpm;
    }

    public static String setImageUrl(BlkAdLoader loader, String imageUrl) {
        loader.imageUrl = imageUrl;
        return imageUrl;
    }

    /**
     * 前台显示---开屏
     */
    public void loadSplashAd(Context context, String appid, String mediaid, String adzId, int width, int height, CJSplashListener csl, cj.mobile.core.AdLoadCallback c) {
        // These fields are written before the context check because the timeout handler and the
        // adapters read them from the loader rather than from the method arguments.
        this.callback = c;
        this.appId = appid;
        this.mediaId = mediaid;
        this.adType = "splash";
        cj.mobile.core.AdLogger.log(adType + "-load", "blk-" + adzId);
        cj.mobile.core.AdStatReporter.reportRequest("blk", adzId, mediaId);
        // A null context ends the load at once through onError. The loaded flag and the timer are
        // left as they were.
        if (context == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "context=null");
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
            return;
        }
        // The reset comes before the timer is armed. loaded=false lets the next outcome through,
        // and clearing pending messages stops a timer left from an earlier load from ending this
        // one.
        loaded = false;
        lossReason = 100;
        timeoutHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = adzId;
        // If neither SDK callback arrives within 3000 ms, the handler reports onError and marks
        // the loss as a timeout.
        timeoutHandler.sendMessageDelayed(message, 3000);
        //创建开屏广告请求
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(adzId)// 广告代码位Id
                .setVideoMute(!videoSoundOn)
                .setCloseAfterClick(true)
                .setAutoDestroyOnClose(false)
                .build();
        // The request mutes video unless sound was turned on, closes the ad after a click, and
        // keeps the ad alive on close so it can still be shown or destroyed later. The constructor
        // gets the same 3000 value that the handler timeout uses.
        splashAd = new SplashAd(adRequest, new SplashAdListener() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // A failure that arrives after a success or a timeout is dropped. Otherwise the
                // SDK error code and message go to both the error report and the log.
                if (loaded) {
                    return;
                }
                loaded = true;
                cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, adError.getErrorCode() + "-" + adError.getMessage());
                if (c != null) {
                    c.onError("blk", adzId);
                }
                cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
            }

            @Override
            public void onSplashAdShow() {
                // Show and click reports carry ecpm after the discount applied at load time, along
                // with the channel tag set through withChannel.
                cj.mobile.core.AdStatReporter.reportShow(context, appid, "blk", adzId, ecpm, lossRatio, channelTag, mediaid, "", "", "");
                if (csl != null) {
                    csl.onShow();
                }
            }

            @Override
            public void onSplashAdClick() {
                cj.mobile.core.AdStatReporter.reportClick(context, appid, "blk", adzId, ecpm, lossRatio, channelTag, mediaid);
                if (csl != null) {
                    csl.onClick();
                }
            }

            @Override
            public void onSplashAdClose(boolean clickAd) {
                // The clickAd flag is not passed on, so the listener gets onClose whether or not
                // the ad was clicked.
                if (csl != null) {
                    csl.onClose();
                }
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onSplashAdShowError(AdError adError) {

            }

            @Override
            public void onAdLoadSuccess() {
                // Success path: drop it if the load has already ended, then check the ad, apply
                // the bid floor and the discount, and report onLoad.
                if (loaded) {
                    return;
                }
                loaded = true;
                // This checks the splashAd field, not a captured reference, so it reads whatever
                // the field holds when the callback runs.
                if (splashAd == null) {
                    cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "ad=null");
                    cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-ad=null");
                    if (c != null) {
                        c.onError("blk", adzId);
                    }
                    return;
                }

                // Example: with ecpm 1000 as the floor, a bid of 800 fails through onError, while
                // a bid of 1200 becomes the new ecpm.
                if (bidding) {
                    if (splashAd.getBidPrice() < ecpm) {
                        cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "bidding-eCpm<后台设定");
                        cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-bidding-eCpm<后台设定");
                        if (c != null) {
                            c.onError("blk", adzId);
                        }
                        return;
                    }
                    // The price is read a second time inside a try block; if that read throws,
                    // ecpm becomes 0.
                    try {
                        ecpm = splashAd.getBidPrice();
                    } catch (Exception e) {
                        ecpm = 0;
                    }
                }


                // The discount applies after bidding. A bid of 1200 with lossRatio 500 gives
                // (int)(1200 * 0.95) = 1140, and that value goes to reportLoad and onLoad.
                ecpm = (int) (ecpm * ((10000 - lossRatio) / 10000.0));
                cj.mobile.core.AdStatReporter.reportLoad("blk", ecpm, lossRatio, adzId, mediaid, "", "");
                if (c != null) {
                    c.onLoad("blk", adzId, ecpm);
                }
            }
        }, 3000);


        // Starts the request; its outcome arrives through the listener above.
        splashAd.loadAd();

    }

    /**
     * 前台显示---插屏
     */
    public void loadInterstitialAd(Context context, String appid, String adzId, String mediaid, CJInterstitialListener cil, cj.mobile.core.AdLoadCallback c) {
        // Follows the same flow as loadSplashAd: store state, check the context, reset the guard
        // and lossReason, arm the 3000 ms timer, then load.
        this.callback = c;
        this.appId = appid;
        this.mediaId = mediaid;
        this.adType = "interstitial";
        cj.mobile.core.AdLogger.log(adType + "-load", "blk-" + adzId);
        cj.mobile.core.AdStatReporter.reportRequest("blk", adzId, mediaId);
        if (context == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "context=null");
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
            return;
        }

        loaded = false;
        lossReason = 100;
        timeoutHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = adzId;
        timeoutHandler.sendMessageDelayed(message, 3000);
        // Same settings as the splash request, except that no auto-destroy option is given.
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(adzId)// 广告代码位Id
                .setVideoMute(!videoSoundOn)
                .setCloseAfterClick(true)
                .build();
        interstitialAd = new InterstitialAd(adRequest, new InterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadError(AdError adError) {
                // Only the first outcome after the reset counts; later errors are ignored.
                if (loaded) {
                    return;
                }
                loaded = true;

                cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, adError.getErrorCode() + "-" + adError.getMessage());
                if (c != null) {
                    c.onError("blk", adzId);
                }
                cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-" + adError.getErrorCode() + "-" + adError.getMessage());

            }

            @Override
            public void onInterstitialAdLoadSuccess() {
                // Same steps as the splash success path: null check, bid floor, lossRatio
                // discount, then onLoad.
                if (loaded) {
                    return;
                }
                loaded = true;
                if (interstitialAd == null) {
                    cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "ad=null");
                    cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-ad=null");
                    if (c != null) {
                        c.onError("blk", adzId);
                    }
                    return;
                }

                if (bidding) {
                    if (interstitialAd.getBidPrice() < ecpm) {
                        cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "bidding-eCpm<后台设定");
                        cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-bidding-eCpm<后台设定");
                        if (c != null) {
                            c.onError("blk", adzId);
                        }
                        return;
                    }
                    try {
                        ecpm = interstitialAd.getBidPrice();
                    } catch (Exception e) {
                        ecpm = 0;
                    }
                }

                ecpm = (int) (ecpm * ((10000 - lossRatio) / 10000.0));
                cj.mobile.core.AdStatReporter.reportLoad("blk", ecpm, lossRatio, adzId, mediaid, "", "");
                if (c != null) {
                    c.onLoad("blk", adzId, ecpm);
                }
            }

            @Override
            public void onInterstitialAdLoadCached() {

            }

            @Override
            public void onInterstitialAdShow() {
                // Reports the show with the current ecpm before notifying the listener.
                cj.mobile.core.AdStatReporter.reportShow(context, appid, "blk", adzId, ecpm, lossRatio, channelTag, mediaid, "", "", "");
                if (cil != null) {
                    cil.onShow();
                }
            }

            @Override
            public void onInterstitialAdShowError(AdError adError) {

            }

            @Override
            public void onInterstitialAdClick() {
                // Click reporting happens before the listener is notified, as on every ad type
                // here.
                cj.mobile.core.AdStatReporter.reportClick(context, appid, "blk", adzId, ecpm, lossRatio, channelTag, mediaid);
                if (cil != null) {
                    cil.onClick();
                }

            }

            @Override
            public void onInterstitialAdClosed() {
                if (cil != null) {
                    cil.onClose();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd() {

            }
        });

        interstitialAd.loadAd();

    }

    /**
     * 前台显示---激励视频
     */
    public void loadRewardAd(Context context, String appid, String adzId, String mediaid, CJRewardListener crl, cj.mobile.core.AdLoadCallback c) {
        // Load outcomes for reward ads are handled by RewardAdAdapter, which works on this loader
        // through the static accessors.
        this.callback = c;
        this.appId = appid;
        this.mediaId = mediaid;
        this.adType = "reward";
        cj.mobile.core.AdLogger.log(adType + "-load", "blk-" + adzId);
        cj.mobile.core.AdStatReporter.reportRequest("blk", adzId, mediaId);
        if (context == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "context=null");
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
            return;
        }
        loaded = false;
        // The steps run in a different order than in the splash and interstitial loaders, but the
        // pending timer is still cleared before the new message is posted.
        Message message = new Message();
        message.obj = adzId;
        lossReason = 100;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);

        // 激励广告请求
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(adzId)// 广告代码位Id
                .setVideoMute(!videoSoundOn)
                .setCloseAfterClick(true)
                .build();

        // The adapter receives the appId and mediaId fields assigned above, which equal the appid
        // and mediaid arguments.
        rewardAd = new RewardAd(adRequest, new RewardAdAdapter(this, adzId, mediaId, c, context, appId, crl));
        rewardAd.loadAd();

    }


    /**
     * 横幅
     */
    public void loadBannerAd(Context context, String appid, String mediaid, String adzId, CJBannerListener cbl, cj.mobile.core.AdLoadCallback c) {
        // Banner load: same reset and timeout flow, with a fixed 320x50 request size.
        this.callback = c;
        this.appId = appid;
        this.mediaId = mediaid;
        this.adType = "banner";
        cj.mobile.core.AdLogger.log(adType + "-load", "blk-" + adzId);
        cj.mobile.core.AdStatReporter.reportRequest("blk", adzId, mediaId);
        if (context == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "context=null");
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
            return;
        }
        // Resets the guard, clears any earlier timer and arms a new 3000 ms timeout before the
        // banner request is built.
        loaded = false;
        Message message = new Message();
        message.obj = adzId;
        lossReason = 100;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);
        //创建Banner广告请求类型参数

        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(adzId)// 广告代码位Id
                .setBannerSize(BannerSize.SIZE_320_50)//设置尺寸
                .build();
        //创建广告实例
        bannerAd = new BannerAd(adRequest, new BannerAdListener() {

            @Override
            public void onBannerAdClick() {
                // Banner clicks are reported with the ecpm and lossRatio stored on this loader.
                cj.mobile.core.AdStatReporter.reportClick(context, appid, "blk", adzId, ecpm, lossRatio, channelTag, mediaid);
                if (cbl != null) {
                    cbl.onClick();
                }

            }

            @Override
            public void onBannerAdClosed() {
                if (cbl != null) {
                    cbl.onClose();
                }
            }

            @Override
            public void onBannerAdLoadSuccess() {

                // Success steps match the splash path, with one addition: the banner view is
                // stored in expressView.
                if (loaded) {
                    return;
                }
                loaded = true;
                if (bannerAd == null) {
                    cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "ad=null");
                    cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-ad=null");
                    if (c != null) {
                        c.onError("blk", adzId);
                    }
                    return;
                }

                if (bidding) {
                    if (bannerAd.getBidPrice() < ecpm) {
                        cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "bidding-eCpm<后台设定");
                        cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-bidding-eCpm<后台设定");
                        if (c != null) {
                            c.onError("blk", adzId);
                        }
                        return;
                    }
                    try {
                        ecpm = bannerAd.getBidPrice();
                    } catch (Exception e) {
                        ecpm = 0;
                    }
                }

                ecpm = (int) (ecpm * ((10000 - lossRatio) / 10000.0));
                // The view is captured only on success, after the discount, so attachExpressView
                // has nothing to add until a banner has loaded.
                expressView = bannerAd.getBannerView();
                cj.mobile.core.AdStatReporter.reportLoad("blk", ecpm, lossRatio, adzId, mediaid, "", "");
                if (c != null) {
                    c.onLoad("blk", adzId, ecpm);
                }

            }

            @Override
            public void onBannerAdLoadError(AdError adError) {
                // Banner load errors follow the same first-outcome rule as the other ad types.
                if (loaded) {
                    return;
                }
                loaded = true;
                cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, adError.getErrorCode() + "-" + adError.getMessage());
                if (c != null) {
                    c.onError("blk", adzId);
                }
                cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
            }

            @Override
            public void onBannerAdShowError(AdError adError) {

            }

            @Override
            public void onBannerAdShow() {
                cj.mobile.core.AdStatReporter.reportShow(context, appid, "blk", adzId, ecpm, lossRatio, channelTag, mediaid, "", "", "");
                if (cbl != null) {
                    cbl.onShow();
                }
            }
        });

        bannerAd.loadAd();

    }

    /**
     * 模板渲染
     */
    public void loadNativeExpressAd(Context context, String appid, String adzId, String mediaid, int width, int height, CJNativeExpressListener cnel, cj.mobile.core.AdLoadCallback c) {
        // Native express load. The outcome is handled by NativeExpressAdAdapter, which stores the
        // rendered view in feedView.
        this.callback = c;
        this.appId = appid;
        this.mediaId = mediaid;
        this.adType = "nativeExpress";
        cj.mobile.core.AdLogger.log(adType + "-load", "blk-" + adzId);
        cj.mobile.core.AdStatReporter.reportRequest("blk", adzId, mediaId);
        if (context == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "context=null");
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
            return;
        }
        loaded = false;
        Message message = new Message();
        message.obj = adzId;
        lossReason = 100;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);

        // Width and height arrive in dp and are converted to pixels for the request, and the
        // request asks for express ads.
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(adzId)// 广告代码位Id
                .setIsExpressAd(true)
                .setWidth(cj.mobile.core.CommonUtil.dpToPx(context, width))
                .setHeight(cj.mobile.core.CommonUtil.dpToPx(context, height))
                .build();
        // The adapter receives the method's appid and mediaid arguments, not the fields.
        nativeAd = new NativeAd(adRequest, new NativeExpressAdAdapter(this, adzId, mediaid, c, cnel, context, appid));

        nativeAd.loadAd();
    }

    /**
     * 自渲染
     */
    public void loadRenderAd(Context context, String appid, String adzId, String mediaid, CJRenderListener cnel, cj.mobile.core.AdLoadCallback c) {
        // adType is set to "nativeExpress" here as well, so self-rendered loads log and report
        // under that tag.
        this.callback = c;
        this.appId = appid;
        this.mediaId = mediaid;
        this.adType = "nativeExpress";

        cj.mobile.core.AdLogger.log(adType + "-load", "blk-" + adzId);
        cj.mobile.core.AdStatReporter.reportRequest("blk", adzId, mediaId);
        if (context == null) {
            cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaId, "context=null");
            cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-context=null");
            if (callback != null) {
                callback.onError("blk", adzId);
            }
            return;
        }
        loaded = false;
        Message message = new Message();
        message.obj = adzId;
        lossReason = 100;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendMessageDelayed(message, 3000);
        // Requests non-express ads, which the caller renders itself and then binds through
        // bindRenderView.
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(adzId)// 广告代码位Id
                .setIsExpressAd(false)
                .build();
        nativeAd = new NativeAd(adRequest, new NativeAdLoadListener() {
            @Override
            public void onAdLoad(List<NativeAdData> advertDataList) {
                // Only the first outcome after the reset is handled.
                if (loaded) {
                    return;
                }
                loaded = true;
                // A null or empty list counts as a failure; otherwise only the first item is used.
                if (advertDataList == null || advertDataList.size() == 0) {
                    cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "ad=null");
                    cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-ad=null");
                    if (c != null) {
                        c.onError("blk", adzId);
                    }
                    return;
                }

                nativeAdData = advertDataList.get(0);
                // A null item or an item that reports itself as express is rejected, because this
                // path expects ads the caller renders.
                if (nativeAdData == null || nativeAdData.isExpressAd()) {
                    cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "ad-no-render|getAdvertData=null");
                    cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-ad-no-render|getAdvertData=null");
                    if (c != null) {
                        c.onError("blk", adzId);
                    }
                    return;
                }


                if (bidding) {
                    if (nativeAdData.getBidPrice() < ecpm) {
                        cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, "bidding-eCpm<后台设定");
                        cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-bidding-eCpm<后台设定");
                        if (c != null) {
                            c.onError("blk", adzId);
                        }
                        return;
                    }
                    try {
                        ecpm = nativeAdData.getBidPrice();
                    } catch (Exception e) {
                        ecpm = 0;
                    }
                }

                // Same discount as the other ad types, for example 1000 with lossRatio 2000
                // becomes 800.
                ecpm = (int) (ecpm * ((10000 - lossRatio) / 10000.0));
                if (nativeAdData != null) {
                    fillRenderAdInfo(nativeAdData);
                }
                // imageUrl, title and desc are updated only when the ad has at least one image;
                // otherwise they keep the values from an earlier load.
                List<AFImage> assets = nativeAdData.getImageList();
                if (assets != null && assets.size() > 0) {
                    imageUrl = assets.get(0).getImageUrl();
                    title = nativeAdData.getTitle();
                    desc = nativeAdData.getDesc();
                }

                // Reports the load with the discounted ecpm and then calls onLoad with the same
                // value.
                cj.mobile.core.AdStatReporter.reportLoad("blk", ecpm, lossRatio, adzId, mediaid, "", "");
                if (c != null) {
                    c.onLoad("blk", adzId, ecpm);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                if (loaded) {
                    return;
                }
                loaded = true;
                cj.mobile.core.AdStatReporter.reportError("blk", adzId, mediaid, adError.getErrorCode() + "-" + adError.getMessage());
                if (c != null) {
                    c.onError("blk", adzId);
                }
                cj.mobile.core.AdLogger.log(adType, "blk-" + adzId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Copies display fields into the shared renderAdInfo. Image size comes from the first image
     * only, and the URL list keeps the SDK's image order.
     */
    public final void fillRenderAdInfo(NativeAdData data) {
        renderAdInfo.setTitle(data.getTitle());
        renderAdInfo.setDesc(data.getDesc());
        if (data.getImageList() != null) {
            if (data.getImageList().size() > 0) {
                renderAdInfo.setImgHeight(data.getImageList().get(0).getHeight());
                renderAdInfo.setImgWidth(data.getImageList().get(0).getWidth());
            }
        }
        // A null image list leaves the earlier URL list and image URL in place; an empty list sets
        // an empty URL list.
        if (data.getImageList() != null) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < data.getImageList().size(); i++) {
                urls.add(data.getImageList().get(i).getImageUrl());
            }
            renderAdInfo.setImgListUrls(urls);
            if (data.getImageList().size() > 0) {
                renderAdInfo.setImgUrl(data.getImageList().get(0).getImageUrl());
            }
        }

        // The ad icon URL is a fixed value and does not come from the ad.
        renderAdInfo.setAdIconUrl("https://static.adplatform.example/assets/images/logo/plat_logo/ly_fw_icon.png");
        // Example mapping of pattern types: 1 becomes 1, 3 becomes 2 and 2 becomes 3, and any
        // other value falls back to 1.
        if (data.getAdPatternType() == 1) {
            renderAdInfo.setAdType(1);
        } else if (data.getAdPatternType() == 3) {
            renderAdInfo.setAdType(2);
        } else if (data.getAdPatternType() == 2) {
            renderAdInfo.setAdType(3);
        } else {
            renderAdInfo.setAdType(1);
        }
        renderAdInfo.setButtonText(data.getCTAText());
        // App fields are set only when app info is present; otherwise renderAdInfo keeps the
        // values from an earlier ad.
        if (data.getAdAppInfo() != null) {
            renderAdInfo.setAppName(data.getAdAppInfo().getAppName());
            renderAdInfo.setAppAuthorName(data.getAdAppInfo().getAuthorName());
            renderAdInfo.setAppVersionName(data.getAdAppInfo().getVersionName());
            renderAdInfo.setAppIconUrl(data.getAdAppInfo().getAppLogo());
        }

    }

    /**
     * 绑定视图
     */
    public View bindRenderView(Context context, ViewGroup viewGroup, List<View> views, String adzId, int i, int j, CJRenderListener csl) {
        // Lets the SDK handle interaction on the given views. Exposure and click reports pass i
        // and j where other reports pass ecpm and lossRatio, and pass an empty channel tag. The
        // method returns the same viewGroup it was given.
        nativeAdData.bindViewForInteraction(viewGroup, views, new NativeAdAllEventListener() {
            @Override
            public void onAdExposed() {
                cj.mobile.core.AdStatReporter.reportShow(context, appId, "blk", adzId, i, j, "", mediaId, "", "", "");
                if (csl != null) {
                    csl.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                cj.mobile.core.AdStatReporter.reportClick(context, appId, "blk", adzId, i, j, "", mediaId);
                if (csl != null) {
                    csl.onClick();
                }
            }

            @Override
            public void onAdClose(View view) {

            }

            @Override
            public void onAdRenderFail(AdError adError) {

            }
        });
        return viewGroup;
    }

    /**
     * 绑定视频播放控制器
     */
    public void bindMediaView(Context context, ViewGroup mediaView, CJMediaListener cml) {
        // Forwards video events from the self-rendered ad to cml, turning the error code into a
        // string. Needs nativeAdData from a successful loadRenderAd.
        nativeAdData.bindMediaView(mediaView, new NativeAdData.NativeAdMediaListener() {
            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onVideoError(AdError errorInfo) {
                if (cml != null) {
                    cml.onVideoError(errorInfo.getErrorCode() + "", errorInfo.getMessage());
                }
            }

            @Override
            public void onVideoStart() {
                if (cml != null) {
                    cml.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (cml != null) {
                    cml.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (cml != null) {
                    cml.onVideoResume();
                }
            }

            @Override
            public void onVideoCompleted() {
                if (cml != null) {
                    cml.onVideoCompleted();
                }
            }
        });
    }

    /**
     * bidding 通知服务端竞价胜利
     *
     * @param winCpmPrice 竞胜价格
     * @param maxCpmPrice 所有竞败方中的最高价
     */
    public void sendWinNotify(int winCpmPrice, int maxCpmPrice) {
        // Only one ad receives the notice: the first non-null field in the order splash,
        // interstitial, reward, banner, native, even when this loader has created more than one
        // type.
        Map<String, Object> map = new HashMap<>();
        map.put("win_first_price", winCpmPrice);
        map.put("win_highest_loss_price", maxCpmPrice);
        if (splashAd != null) {
            splashAd.sendWinNotify(map);
        } else if (interstitialAd != null) {
            interstitialAd.sendWinNotify(map);
        } else if (rewardAd != null) {
            rewardAd.sendWinNotify(map);
        } else if (bannerAd != null) {
            bannerAd.sendWinNotify(map);
        } else if (nativeAd != null) {
            nativeAd.sendWinNotify(map);
        }
    }

    /**
     * bidding 通知服务端竞价失败
     *
     * @param maxCpmPrice 竞胜方价格
     */
    public void sendLossNotify(int maxCpmPrice) {
        // lossReason is 100 unless the last load timed out, and the notice goes out in the same
        // order as sendWinNotify.
        Map<String, Object> map = new HashMap<>();
        map.put("loss_first_price", maxCpmPrice);
        map.put("loss_reason", lossReason); //100 竞价失败 200 超时
        if (splashAd != null) {
            splashAd.sendLossNotify(map);
        } else if (interstitialAd != null) {
            interstitialAd.sendLossNotify(map);
        } else if (rewardAd != null) {
            rewardAd.sendLossNotify(map);
        } else if (bannerAd != null) {
            bannerAd.sendLossNotify(map);
        } else if (nativeAd != null) {
            nativeAd.sendLossNotify(map);
        }
    }

    public void initSdk(Context context, String appId, String appKey) {
        // The start time is captured so that both init callbacks can log the elapsed milliseconds.
        long initStartTime = System.currentTimeMillis();
        // Personalised recommendation is on unless SdkConfig.personalRecommendOff is set.
        CJADSdk.getInstance().setPersonalRecommend(!cj.mobile.core.SdkConfig.personalRecommendOff);

        // The config turns on SDK logging and https, decodes the bundled mipmap as the floating ad
        // logo, and sets device-data permissions through CustomController.
        CJADSdkConfig cjadSdkConfig = new CJADSdkConfig.Builder()
                // 设置您在广告平台注册的应用ID
                .appId(appId)
                .appSecret(appKey)
                // 设置SDK打印log
                .showLog(true)
                // 是否使用https请求广告
                .useHttps(true)
                // 设置广告悬浮小图标
                .setLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ly_ad_logo))
                .customController(new CustomController() {

                    // The SDK may not read Android ID, IMEI or location itself. MAC, Wi-Fi state
                    // and phone state follow SdkConfig.restrictDeviceInfo, and sensors follow
                    // SdkConfig.allowSensor.
                    @Override
                    public boolean canUseAndroidId() {
                        return false;
                    }

                    @Override
                    public Location getLocation() {
                        return super.getLocation();
                    }

                    @Override
                    public boolean canUseMac() {
                        return !cj.mobile.core.SdkConfig.restrictDeviceInfo;
                    }

                    @Override
                    public boolean canUseWifiState() {
                        return !cj.mobile.core.SdkConfig.restrictDeviceInfo;
                    }

                    @Override
                    public boolean canReadLocation() {
                        return false;
                    }

                    @Override
                    public boolean canUseImei() {
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return !cj.mobile.core.SdkConfig.restrictDeviceInfo;
                    }

                    @Override
                    public boolean canUseSensor() {
                        return cj.mobile.core.SdkConfig.allowSensor;
                    }

                    @Override
                    public String getAndroidId() {
                        // Android ID and OAID are supplied to the SDK through DeviceIdUtil.
                        return cj.mobile.core.DeviceIdUtil.getAndroidId(context);
                    }

                    @Override
                    public String getOaid() {
                        return cj.mobile.core.DeviceIdUtil.getOaid(context);
                    }

                    @Override
                    public String getImei() {
                        return "";
                    }
                })
                .setInitCallback(new InitCallback() {
                    // 初始化成功和失败回调

                    @Override
                    public void onSuccess() {
                        long initEndTime = System.currentTimeMillis();
                        // Success and failure are only logged, together with the SDK version and
                        // the elapsed time; no caller is notified.
                        cj.mobile.core.AdLogger.log("init-blk", "success-version-" + CJADSdk.getVersionName() + ":" + (initEndTime - initStartTime));
                    }

                    @Override
                    public void onFail(int i, String s) {
                        long initEndTime = System.currentTimeMillis();
                        cj.mobile.core.AdLogger.log("init-blk", "error-version-" + CJADSdk.getVersionName() + ":" + (initEndTime - initStartTime) + "--code:" + i + "--msg:" + s);
                    }
                })
                .build();

        // The outcome of this call arrives through the InitCallback above.
        CJADSdk.getInstance().init(context, cjadSdkConfig);

    }

    /**
     * Each show and destroy method does nothing when the matching ad has not been created.
     */
    public void showInterstitialAd(Activity act) {
        if (interstitialAd != null) {
            interstitialAd.showAd(act);
        }
    }

    public void showRewardAd(Activity act) {
        if (rewardAd != null) {
            rewardAd.showAd(act);
        }
    }

    public void showSplashAd(ViewGroup viewGroup) {
        if (splashAd != null) {
            splashAd.showAd(viewGroup);
        }
    }

    public void destroyBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }
    }

    public void destroyInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
        }
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroyAd();
        }
    }

    public void destroyRewardAd() {
        if (rewardAd != null) {
            rewardAd.destroyAd();
        }
    }

    public void destroySplashAd() {
        if (splashAd != null) {
            splashAd.destroyAd();
        }
    }

    /**
     * Adds the banner view captured on load, and does nothing when no banner has loaded.
     */
    public void attachExpressView(ViewGroup layout) {
        if (expressView != null) {
            layout.addView(expressView);
        }
    }

    /**
     * The with* methods set pricing, channel and sound before a load and return this loader for
     * chaining. withEcpm sets the floor that bidding compares against.
     */
    public BlkAdLoader withLossRatio(int lossRatio) {
        this.lossRatio = lossRatio;
        return this;
    }

    public BlkAdLoader withEcpm(int ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public BlkAdLoader withBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public BlkAdLoader withChannel(String tag, String extra) {
        this.channelTag = tag;
        this.channelExtra = extra;
        return this;
    }

    public BlkAdLoader withServerVerify(boolean v) {
        this.serverVerify = v;
        return this;
    }

    public BlkAdLoader withVideoSoundOn(boolean v) {
        this.videoSoundOn = v;
        return this;
    }

    /**
     * Returns feedView, the view from a native express load, not the banner's expressView field.
     */
    public View getExpressView() {
        return feedView;
    }

    /**
     * Returns the same instance that fillRenderAdInfo updates, so its contents change with each
     * self-rendered load.
     */
    public RenderAdInfo getRenderAdInfo() {
        return renderAdInfo;
    }
}

/*
 * Shows a full-screen splash ad and closes the activity once the ad has ended or cannot be shown.
 * init finishes at once when there is no network, when ad SDK initialisation did not succeed, or
 * when AppUtil.isGenderSet returns true. Otherwise loadSplashAd2 makes a single request, guarded
 * by startTime, with a 5-second timeout on the main-thread handler. A rendered ad view is placed
 * in frameContainer; a load or render failure waits until at least 2 seconds have passed since the
 * request. After the request starts, closing goes through finishIfReady, which reads resumed,
 * adRendered, adClicked and adClosed to decide whether to finish now or at the next onResume.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityHotSplashBinding;
import com.kproduce.weight.model.event.AdInitResult;
import com.kproduce.weight.ui.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.SplashAdStore;
import unnamed.AdSdkInitializer;
import unnamed.AppUtil;
import unnamed.NetworkUtil;
import unnamed.vn0;
import unnamed.we4;
import unnamed.StatusBarUtil;
import unnamed.DensityUtils;

/**
 * resumed is cleared in onPause and set in onResume. finishIfReady also sets it while the screen
 * is paused, so that the next onResume closes the screen. startTime stays 0 until the single ad
 * request starts.
 */
public class HotSplashActivity extends BaseActivity<ActivityHotSplashBinding> {

    /**
     * 记录开屏广告
     */
    public CSJSplashAd splashAd;
    /**
     * 主线程 Handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 广告加载超时时长，单位：毫秒
    private static final int TIMEOUT_DELAY = 5000;
    /**
     * 记录当前界面是否可见
     */
    public boolean resumed = false;
    /**
     * 记录用户是否点击广告
     */
    public boolean adClicked = false;
    /**
     * 是否需要加载广告
     */
    public boolean shouldLoadAd = false;
    /**
     * 广告是否 render 完成
     */
    public boolean adRendered = false;
    /**
     * 广告是否实际展示过
     */
    public boolean adShown = false;
    /**
     * 广告是否已关闭
     */
    public boolean adClosed = false;
    /**
     * 记录广告开始请求的时间戳
     */
    public long startTime = 0L;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_hot_splash;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Disables the opening transition before the window is set up.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        vn0.c().p(this);
        setFullScreen();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout so it cannot call finishIfReady after destruction, then
        // releases the mediation resources of a rendered ad.
        handler.removeCallbacks(timeoutRunnable);
        vn0.c().r(this);
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键和 Home 键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Consumes back and home key events, so they cannot leave the splash screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an ad click, resumed is forced true on return, so finishIfReady closes the screen
        // (adClicked skips its wait). Without a click, finishIfReady runs only if it had marked a
        // pending close while the screen was paused.
        if (adClicked) {
            resumed = true;
        }
        if (resumed) {
            finishIfReady();
        }
        resumed = true;
    }

    /**
     * 广告SDK初始化结果回调
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void OnAdInitSuccess(AdInitResult result) {
        // Only null is rejected; the choice between closing and loading reads
        // AdSdkInitializer.initSucceeded. loadSplashAd2 does nothing until init has set
        // shouldLoadAd, or once a request has already started.
        if (result == null) {
            return;
        }
        if (!AdSdkInitializer.initSucceeded) {
            finishIfReady();
        } else {
            loadSplashAd2();
        }
    }

    /**
     * 开始初始化，并拉取广告，如果不需要广告则直接关闭界面
     */
    private void init() {
        if (!NetworkUtil.isConnected()) {
            finish();
            return;
        }
        if (!AdSdkInitializer.initSucceeded) {
            //初始化失败
            finish();
            return;
        }
        if (AppUtil.isGenderSet()) {
            finish();
            return;
        }
        // Set before loading, so an initialisation event arriving later can also start the
        // request.
        shouldLoadAd = true;
        loadSplashAd2();
    }

    /**
     * 加载开屏广告，只请求一次
     */
    public final void loadSplashAd2() {
        // startTime marks that a request was made: the first call sets it, and any later call
        // returns here.
        if (!shouldLoadAd || !AdSdkInitializer.initSucceeded || startTime != 0L) {
            return;
        }
        startTime = System.currentTimeMillis();
        // The same 5000 ms is used for the local timeout and is passed to loadSplashAd.
        handler.postDelayed(timeoutRunnable, TIMEOUT_DELAY);
        MediationSplashRequestInfo mediationSplashRequestInfo =
                new MediationSplashRequestInfo("pangle", "YOUR_SLOT_ID", "YOUR_APP_ID", null) {
                };

        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder()
                .setSplashShakeButton(true)
                .setMediationSplashRequestInfo(mediationSplashRequestInfo);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(this, 90.0F) + StatusBarUtil.getStatusBarHeight(this))
                .setMediationAdSlot(mediationAdSlotBuilder.build())
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        // 请求广告
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                splashAd = csjSplashAd;
                adRendered = true;
                handler.removeCallbacks(timeoutRunnable);
                // adRendered is already true here, so this finishIfReady call returns early unless
                // a click or close has been recorded.
                if (splashAd == null || isFinishing()) {
                    finishIfReady();
                    return;
                }
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        markAdShownOnce();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        adClicked = true;
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // adClosed lets finishIfReady go ahead. If the screen is paused at that
                        // moment, it only sets resumed, and the next onResume closes the screen.
                        adClosed = true;
                        finishIfReady();
                    }
                });
                View view = csjSplashAd.getSplashView();
                //把SplashView 添加到ViewGroup中
                removeFromParent(view);
                binding.frameContainer.removeAllViews();
                binding.frameContainer.addView(view);
                markAdShownOnce();

            }

            //请求失败回调
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                csjAdError.getMsg();
                // Same handling as a render failure.
                finishAfterMinimumDelay();
            }

            //请求成功回调
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            //渲染失败回调
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                csjAdError.getMsg();
                finishAfterMinimumDelay();
            }
        }, TIMEOUT_DELAY);
    }

    private void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }

    }

    /**
     * 广告已渲染且未被点击、未关闭时不处理；否则界面可见时关闭界面，不可见时先记录为可见
     */
    public final void finishIfReady() {
        // While a rendered ad is on screen, unclicked and not closed, nothing happens. Otherwise a
        // visible screen records the splash as finished and closes, and a paused screen only sets
        // resumed so that the next onResume closes it.
        if (adRendered && !adClicked && !adClosed) {
            return;
        }
        if (resumed) {
            SplashAdStore.setSplashFinished(true);
            finish();
        } else {
            resumed = true;
        }
    }

    /**
     * 只记录一次广告展示时间
     */
    public final void markAdShownOnce() {
        // Keeps the last-show time from being written twice for one ad.
        if (adShown) {
            return;
        }
        adShown = true;
        SplashAdStore.setLastShowTime(System.currentTimeMillis());
    }

    /**
     * 广告加载超时的定时器动作
     */
    public final Runnable timeoutRunnable = () -> onSplashTimeout();

    /**
     * 如果开屏广告超时仍未 render 完成，则尝试关闭界面
     */
    public final void onSplashTimeout() {
        // Acts only when nothing was rendered; with adRendered false, finishIfReady closes the
        // screen or marks it to close.
        if (!adRendered) {
            finishIfReady();
        }
    }

    /**
     * 从开始请求起至少等待 2 秒后再尝试关闭界面
     */
    public final void finishAfterMinimumDelay() {
        // The timeout is removed so it does not also fire. For example, a failure 600 ms after
        // startTime gives a delay of 1400 ms, and a failure after 2500 ms gives a delay of 0.
        handler.removeCallbacks(timeoutRunnable);
        long duration = System.currentTimeMillis() - startTime;
        long delay = duration > 2000L ? 0L : 2000L - duration;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishIfReady();
            }
        }, delay);
    }

}

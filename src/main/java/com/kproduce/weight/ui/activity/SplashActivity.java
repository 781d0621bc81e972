/*
 * Runs the launch screen: it shows a privacy dialog on first use, then either forwards straight to
 * MainActivity or loads a splash ad and forwards once the ad is closed, is clicked, fails or times
 * out. init picks the path, and loadSplashAd3 may have to wait for an AdInitResult event before it
 * can load. The ad path leaves through navigateToMain, which holds back the start of MainActivity
 * while the screen is paused until onResume. Widget launch data is copied onto each MainActivity
 * intent, and the shared timeout runnable on the main handler is cancelled whenever a result
 * arrives first.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.databinding.ActivitySplashBinding;
import com.kproduce.weight.model.event.AdInitResult;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.PrivateDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdFrequencyManager;
import unnamed.AdSdkInitializer;
import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.ConsentChecker;
import unnamed.DensityUtils;
import unnamed.EventBus;
import unnamed.StatusBarUtil;
import unnamed.Subscribe;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    /**
     * Static, so it survives across SplashActivity instances in the same process; init clears it
     * on the first pass through the ad branch, so later widget launches skip the ad.
     */
    public static boolean firstLaunch = true;

    /**
     * Main-looper handler for the timeout and minimum-display runnables, so navigateToMain runs on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CSJSplashAd splashAd;
    /**
     * Gate for navigateToMain: a call while false only sets it, and a call while true starts
     * MainActivity. onPause clears it and onResume sets it, so a request made in the background
     * waits for the next resume.
     */
    public boolean navigationArmed = false;
    public boolean adAllowed = false;
    public boolean adClicked = false;
    /**
     * Once true, navigateToMain ignores requests until the ad is clicked or closed, so the timeout
     * or a late callback cannot cut off an ad on screen.
     */
    public boolean adRendered = false;
    public boolean adShownLogged = false;
    public boolean adClosed = false;
    /**
     * Zero means no ad load has started; loadSplashAd3 uses it to refuse a second load, and
     * waitMinSplashTime measures elapsed time from it.
     */
    public long loadStartTime = 0;
    /**
     * Kept in a field so the same instance can be removed with removeCallbacks before it is posted
     * again, and on destroy.
     */
    public final Runnable timeoutRunnable = this::onTimeout;

    /**
     * True when the intent has the from_widget extra set, or carries a deep link whose scheme and
     * authority match the widget values; a null intent counts as not from a widget.
     */
    public final boolean isFromWidget(Intent intent) {
        if (intent == null) return false;
        if (intent.getBooleanExtra("from_widget", false)) {
            return true;
        }
        Uri data = intent.getData();
        return data != null
                && "exampleapp".equals(data.getScheme())
                && "widget-nav".equals(data.getAuthority());
    }

    /**
     * Starts the splash ad request only if init allowed ads. It is called from init and again from
     * OnAdInitSuccess, so it handles both orders: if the SDK is not yet initialised it only arms
     * the 5-second timeout and returns, and the init event calls it again later.
     */
    private void loadSplashAd3() {
        if (!adAllowed) {
            return;
        }
        if (!AdSdkInitializer.initSucceeded) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 5000);
            return;
        }
        // A nonzero start time means a request is already in flight; this stops the event path
        // from issuing a second load after init already started one.
        if (loadStartTime != 0) {
            return;
        }
        loadStartTime = System.currentTimeMillis();
//最长 5 秒，超时进入首页
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 5000);

        MediationSplashRequestInfo info = new MediationSplashRequestInfo(
                "pangle",
                "YOUR_SLOT_ID",
                "YOUR_APP_ID",
                null
        ) {
        };

        // Requested image height is the screen height minus 90dp plus the status bar height; for
        // example, a 2340px screen, 90dp = 270px at density 3 and a 72px status bar give 2340 −
        // 270 + 72 = 2142.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(
                        DensityUtils.getScreenWidth(this),
                        DensityUtils.getScreenHeight(this) - DensityUtils.dpToPx(this, 90.0F) + StatusBarUtil.getStatusBarHeight(this)
                )
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setSplashShakeButton(true)
                                .setMediationSplashRequestInfo(info)
                                .build()
                )
                .build();

        TTAdSdk.getAdManager()
                .createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        error.getMsg();
                        //等最小展示时间后进入首页
                        waitMinSplashTime();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        // Rendering marks the ad as shown for navigateToMain and cancels the
                        // timeout, so from here only a close, or a click followed by a return,
                        // moves on.
                        splashAd = ad;
                        adRendered = true;
                        handler.removeCallbacks(timeoutRunnable);



                        if (splashAd == null || isFinishing()) {
                            navigateToMain();
                            return;
                        }

                        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                markAdShown();
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                adClicked = true;
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                adClosed = true;
                                navigateToMain();
                            }
                        });

                        // The view is detached from any earlier parent first, because addView
                        // throws if the child already has one; the container is emptied so only
                        // this ad is shown.
                        View splashView = splashAd.getSplashView();
                        removeFromParent(splashView);
                        binding.splashContainer.removeAllViews();
                        binding.splashContainer.addView(splashView);
                        // Also called from onSplashAdShow; markAdShown's flag keeps the frequency
                        // timestamp to a single write.
                        markAdShown();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        error.getMsg();
                        waitMinSplashTime();
                    }
                }, 5000); // 这里是最大容忍时间，不是最小展示时间
    }

    /**
     * Used when loading or rendering fails. It cancels the timeout and calls navigateToMain after
     * whatever is left of a 2-second minimum counted from loadStartTime: a failure at 700 ms waits
     * 1300 ms, and one at 2500 ms waits 0.
     */
    private void waitMinSplashTime() {
        handler.removeCallbacks(timeoutRunnable);
        long elapsed = System.currentTimeMillis() - loadStartTime;
        long remaining = elapsed >= 2000
                ? 0 : 2000 - elapsed;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToMain();
            }
        }, remaining);
    }

    /**
     * Fires 5 seconds after the load or the wait was armed; if an ad has rendered it does nothing,
     * and the ad's own close or click decides instead.
     */
    private void onTimeout() {
        if (!adRendered) {
            navigateToMain();
        }
    }

    /**
     * Stores the show time with the frequency manager once per activity instance.
     */
    private void markAdShown() {
        if (adShownLogged) return;
        adShownLogged = true;
        AdFrequencyManager.setLastShownTime(System.currentTimeMillis());
    }

    /**
     * Decides the launch path. Without the privacy flag it shows the dialog. With it, the ad
     * branch is taken only when AppUtil.isGenderSet() is false and consent is given; every other
     * case goes straight to MainActivity with the widget extras.
     */
    private void init() {
        if (!AppPreferences.isPrivateDialogShown()) {
            showPrivacyDialog();
        } else {
            if (!AppUtil.isGenderSet() && ConsentChecker.isConsentGiven()) {
                boolean fromWidget = isFromWidget(getIntent());
                boolean isFirst = firstLaunch;
                firstLaunch = false;
                // A widget launch skips the ad unless this is the first SplashActivity in the
                // process.
                if (fromWidget && !isFirst) {
                    Intent intent = new Intent(this, MainActivity.class);
                    copyWidgetExtras(intent);
                    startActivity(intent);
                    finish();
                    return;
                }

                // When the frequency manager refuses, it forwards at once without loading
                // anything.
                if (!AdFrequencyManager.isAdAllowed()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    copyWidgetExtras(intent);
                    startActivity(intent);
                    finish();
                    return;
                }
                adAllowed = true;
                loadSplashAd3();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                copyWidgetExtras(intent);
                startActivity(intent);
                finish();
            }
        }
    }

    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Handles the SDK init result posted on EventBus. A failed init cancels the timeout and
     * requests navigation. A successful one calls loadSplashAd3 again, which returns early if ads
     * were not allowed or a load is already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAdInitSuccess(AdInitResult event) {
        if (event == null) {
            return;
        }
        if (!AdSdkInitializer.initSucceeded) {
            handler.removeCallbacks(timeoutRunnable);
            navigateToMain();
            return;
        }
//收到通知后，如果是失败，跳主页；如果是成功，加载开屏广告。
        loadSplashAd3();
    }

    /**
     * Two-step navigation. It returns without effect while a rendered ad is on screen and has been
     * neither clicked nor closed. Otherwise the first call only arms, and a later call or the next
     * onResume starts MainActivity and finishes. In a resumed activity onResume has already armed
     * the gate, so one call is enough.
     */
    public final void navigateToMain() {
        if (adRendered && !adClicked && !adClosed) return;
        if (navigationArmed) {
            Intent intent = new Intent(this, MainActivity.class);
            copyWidgetExtras(intent);
            startActivity(intent);
            finish();
            return;
        }
        navigationArmed = true;
    }

    /**
     * Copies the deep-link URI, a non-empty widget_nav_target and a nonzero widget_nav_amount from
     * this activity's current intent; an amount of 0 cannot be told apart from an absent one and
     * is not copied.
     */
    public final void copyWidgetExtras(Intent intent) {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
        String target = getIntent().getStringExtra("widget_nav_target");
        if (target != null && !target.isEmpty()) {
            intent.putExtra("widget_nav_target", target);
        }
        int amount = getIntent().getIntExtra("widget_nav_amount", 0);
        if (amount != 0) {
            intent.putExtra("widget_nav_amount", amount);
        }
    }

    /**
     * Confirm saves the shown flag, tells the application that privacy was agreed, and calls
     * navigateToMain, which in a resumed activity starts MainActivity at once; cancel only
     * finishes.
     */
    public final void showPrivacyDialog() {
        PrivateDialog privateDialog = new PrivateDialog(this);
        privateDialog.setOnDialogClickListener(new PrivateDialog.PrivateClickListener() {
            @Override
            public void onConfirmClick() {
                AppPreferences.setShowPrivateDialog(true);
                WeightApp.instance.onPrivacyAgreed();
                privateDialog.dismiss();
                navigateToMain();
            }

            @Override
            public void oncancelClick() {
                privateDialog.dismiss();
                finish();
            }
        });
        privateDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // When this is not the task's root and the launch is not from a widget, it finishes at
        // once, before registering for events or touching the ad SDK.
        if (!isTaskRoot() && !isFromWidget(getIntent())) {
            finish();
            return;
        }
        // Registered before init so that an AdInitResult posted while the ad branch waits is
        // delivered here.
        EventBus.getDefault().register(this);
        makeStatusBarTransparent();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeoutRunnable);
        EventBus.getDefault().unregister(this);
        // Releases the mediation side of a rendered ad; splashAd stays null when no ad rendered.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back and Home so the splash cannot be left by key while it decides.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
//用新的 intent 替换当前的。
        setIntent(intent);
//判断这个intent是不是桌面组件点击的。
        if (isFromWidget(intent) && !isFinishing()) {
            // A widget tap while the splash is running bypasses the ad; the timeout is removed so
            // it does not fire after finish.
            handler.removeCallbacks(timeoutRunnable);
            Intent i = new Intent(this, MainActivity.class);
            copyWidgetExtras(i);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
        // Clearing the gate means any navigation request made while paused only arms, and the real
        // start waits for onResume.
        navigationArmed = false;
    }

    @Override
    public void onResume() {
        // After an ad click the user comes back from the landing page; arming first lets the
        // navigateToMain call below pass the rendered-ad guard and go straight to MainActivity. A
        // request armed while paused is also carried out here, and either way the gate is left
        // armed.
        super.onResume();
        if (adClicked) {
            navigationArmed = true;
        }
        if (navigationArmed) {
            navigateToMain();
        }
        navigationArmed = true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }
}

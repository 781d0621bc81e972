/*
 * Application entry point that captures the device locale, sets up storage and a language-wrapped
 * base context, and then, once the privacy agreement is accepted, starts app services, analytics
 * and an Alibaba OSS client. The OSS client is rebuilt from STS credentials fetched
 * asynchronously, and its expiry is copied into several alias fields. A lifecycle callback counts
 * started activities to detect a return from background. On that return it shows a hot splash
 * screen or an open-password screen, and renews the OSS client when its credentials are near
 * expiry. Other code reaches the running application through several static aliases that onCreate
 * sets.
 */
package com.kproduce.weight;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.kproduce.weight.model.GalleryWeightInfo;
import com.kproduce.weight.model.net.OssAuthResult;
import com.kproduce.weight.model.net.Result;
import com.kproduce.weight.ui.activity.HotSplashActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.OpenPasswordActivity;
import com.kproduce.weight.ui.activity.SplashActivity;
import com.kproduce.weight.ui.activity.VipBuyActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppInitializer;
import unnamed.AppUtils;
import unnamed.DateParser;
import unnamed.LocaleContextWrapper;
import unnamed.LocaleUtils;
import unnamed.PrefsUtils;
import unnamed.SessionTimer;
import unnamed.TimeUtils;

public class WeightApp extends Application {

    /**
     * Number of activities between onStart and onStop; zero means no activity is visible, so the
     * next start is a return to the foreground.
     */
    public int startedActivityCount = 0;
    public static IWXAPI wxApi;
    public static Locale locale;

    /**
     * Epoch milliseconds at which the current STS credentials expire. It stays 0 until a refresh
     * parses an expiration, so the first foreground check always triggers a refresh.
     */
    public long ossExpiration = 0;
    public OSSClient ossClient;
    public Activity currentActivity;
    public int pendingCount = 0;
    /** Gallery images picked for the before/after comparison (at most two are used). */
    public List<GalleryWeightInfo> contrastImages = new ArrayList<>();
    /** The OSS client and its expiry under the names the upload code reads. */
    public OSSClient oss;
    public long ossTokenExpireTime = 0;
    public long expireTime = 0;
    public long tokenExpireAt = 0;
    /** Weight status picked in the status picker: its id ("sys_default" or a custom id), key and index. */
    public String selectedStatusId = "sys_default";
    public String selectedStatusKey;
    public int selectedStatusIndex = 0;
    /** Status filter of the record lists (null or "sys_default" for all) and the signed-in cloud user. */
    public String userId;
    public String cloudUserId;

    public static WeightApp instance;
    /** The application under the other names callers use; set in onCreate with instance. */
    public static WeightApp i;
    public static WeightApp app;
    public static Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        // MMKV is initialised at the earliest application hook, before onCreate and before any
        // activity exists.
        MMKV.initialize(base);

        // 在attachBaseContext中获取系统语言
        Configuration config = base.getResources().getConfiguration();
        // The locale is read from the unwrapped base, so it is the device language rather than any
        // override applied by the wrapper below. The deprecated field and Locale.getDefault serve
        // as fallbacks.
        if (config.getLocales() != null && !config.getLocales().isEmpty()) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale != null ? config.locale :
                    Locale.getDefault();
        }

        // From here on, the application's resources come from the locale-wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
        // 通过反射停止 FinalizerWatchdogDaemon
        try {
            // Looks up the runtime's finalizer watchdog daemon and calls stop on its singleton
            // instance. Any reflective failure, such as a missing class or field, is printed and
            // ignored, so startup continues.
            Class<?> daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = daemons.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            Field instance = daemons.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Object o = instance.get(null);
            stop.invoke(o);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on the first call and then shared through the static field. The final true
     * asks the WeChat SDK to check the app signature.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        return wxApi;
    }

    public final void initAppServices() {
        // When AppUtils reports the splash as suppressed, AppInitializer is skipped entirely.
        if (!AppUtils.isSplashSuppressed()) {
            AppInitializer.init(this);
        }
    }

    public void initInBackground() {
        // Nothing starts until the agreement is accepted; onPrivacyAgreed calls this again at that
        // point.
        if (!PrefsUtils.isAgreementAccepted()) {
            return;
        }

        initAppServices();
        // The OSS refresh is an asynchronous network call, and analytics setup runs on its own
        // thread, so neither blocks the caller.
        refreshOssClient();
        new Thread(WeightApp.this::initAnalytics).start();
    }

    public final void initAnalytics(){
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.setLogEnabled(false);
        // This uses the static instance, which onCreate assigns before it calls initInBackground.
        UMConfigure.init(instance, 1, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                currentActivity = activity;
                // A count of zero here means the app is coming to the foreground. The count is
                // incremented only after this block, so the check sees the state before this
                // start.
                if (startedActivityCount == 0) {
                    // Splash, hot splash, VIP purchase and login screens are excluded so the hot
                    // splash never stacks on those flows.
                    if (SessionTimer.shouldShowHotSplash() && !AppUtils.isSplashSuppressed()
                            && !(activity instanceof SplashActivity) && !(activity instanceof HotSplashActivity)
                            && !(activity instanceof VipBuyActivity) && !(activity instanceof LoginActivity)){

                        // Clearing the background time keeps the hot splash from triggering again
                        // on the next start.
                        SessionTimer.setBackgroundTime(0);
                        Intent intent = new Intent(activity, HotSplashActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    } else {
                        // The open-password screen is considered only when no hot splash is shown
                        // in this branch.
                        String password = PrefsUtils.getOpenPassword();
                        if (!TextUtils.isEmpty(password)) {
                            OpenPasswordActivity.start(activity, 0);
                        }
                    }

                    if (!(activity instanceof SplashActivity)) {
                        // 1200000 ms is 20 minutes. For example, credentials expiring 15 minutes
                        // from now satisfy now + 20 min > expiry, so they are renewed. When
                        // ossExpiration is 0, the condition always holds.
                        if (System.currentTimeMillis() + 1200000 > ossExpiration) {
                            refreshOssClient();
                        }
                    }
                }

                ++startedActivityCount;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Clamped at zero so that stray stop events cannot push the count negative.
                // Switching between activities starts the new one before the old one stops, so the
                // count only reaches zero when the app really leaves the foreground.
                --startedActivityCount;
                if (startedActivityCount < 0 ) {
                    startedActivityCount = 0;
                }
                if (startedActivityCount == 0) {
                    // A background time of 0 is recorded when the splash is suppressed.
                    SessionTimer.setBackgroundTime(AppUtils.isSplashSuppressed() ? 0 : System.currentTimeMillis());
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public void refreshOssClient() {
        ApiClient.getInstance().getApi().getOssAuth(new ApiCallback<Result<OssAuthResult>>() {
            @Override
            public void onResponse(ApiCall<Result<OssAuthResult>> call, ApiResponse<Result<OssAuthResult>> response) {
                // An empty reply, or a failed call (onFailure is empty), leaves the previous
                // client and expiry unchanged.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                OssAuthResult result = response.body().getData();
                // If the expiration is empty or fails to parse, the old ossExpiration is kept, but
                // a new client is still built below.
                if (!TextUtils.isEmpty(result.expiration)) {
                    try {
                        ossExpiration = DateParser.parse(result.expiration).getTimeInMillis();
                        new StringBuilder().append(ossExpiration).append("======").append(result.expiration);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                String accessKeyId = result.accessKeyId;
                String accessKeySecret = result.accessKeySecret;
                String stsToken = result.securityToken;
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                // Each successful reply replaces the client; it is bound to the Beijing endpoint
                // with the newly fetched STS credentials.
                ossClient = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com", credentialProvider);
                oss = ossClient;
                // All three alias fields receive the same expiry as ossExpiration.
                ossTokenExpireTime = expireTime = tokenExpireAt = ossExpiration;
            }

            @Override
            public void onFailure(ApiCall<Result<OssAuthResult>> call, Throwable t) {
            }
        });
    }

    public void refreshOssToken() {
        refreshOssClient();
    }

    public void refreshSession() {
        refreshOssClient();
    }

    public void refresh() {
        refreshOssClient();
    }

    /**
     * Called when the privacy agreement is accepted on the splash screen: runs the initialisation
     * that onCreate skipped while the agreement was not yet accepted.
     */
    public void onPrivacyAgreed() {
        initInBackground();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static aliases are set first so that anything called later in startup can reach the
        // application.
        instance = this;
        i = app = this;
        appContext = this;

        AppUtils.init(this);

        long now = System.currentTimeMillis();
        TimeUtils.setStartTime(now);

        // The launch time is recorded as background time unless the splash is suppressed, in which
        // case 0 is stored.
        SessionTimer.setBackgroundTime(AppUtils.isSplashSuppressed() ? 0 : now);
        SessionTimer.setInitCalled(false);

        // The default of 3 is applied once. Once the flag is set, a value of 0 chosen later is not
        // overwritten.
        if (PrefsUtils.getConfigValue() == 0 && !PrefsUtils.isConfigValueInitialized()) {
            PrefsUtils.setConfigValue(3);
            PrefsUtils.setConfigValueInitialized(true);
        }

        if (!PrefsUtils.isAgreementAccepted()) {
            // Before the agreement is accepted, the app language follows the locale captured in
            // attachBaseContext.
            if (locale != null) {
                LocaleUtils.setLanguage(AppUtils.getLanguage(locale));
            }
        }

        initInBackground();
        // Callbacks are registered last, after initialisation is attempted; they apply to
        // activities started after this point.
        registerActivityCallbacks();
    }

}

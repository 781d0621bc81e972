/*
 * Starts the TTAdSdk ad SDK behind a static guard and records the outcome. init delegates to
 * initAdSdk, which builds the configuration through buildAdConfig (which in turn uses
 * createCustomController), then calls TTAdSdk.init and TTAdSdk.start. The start callback writes
 * initSucceeded and passes an AdInitResult carrying the same boolean to vn0.c().l.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import cj.mobile.CJMobileAd;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.kproduce.weight.model.event.AdInitResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告SDK初始化工具
 */
public class AdSdkInitializer {

    /**
     * Set as soon as start has been requested, not when it finishes. It stays true even after a
     * failure callback, so initAdSdk never tries again in the same process.
     */
    public static boolean initStarted;
    /**
     * Written only by the start callback, so it reads false both while start is pending and after
     * a failure.
     */
    public static boolean initSucceeded;

    /**
     * 初始化
     *
     * @param context context
     */
    public static void init(Context context) {
        initAdSdk(context);
    }

    /**
     * 初始化穿山甲广告SDK
     *
     * @param context context
     */
    public static void initAdSdk(@NonNull Context context) {
        // Later calls do nothing once the guard is set, so only the first context passed in
        // reaches TTAdSdk.init.
        if (!initStarted) {
            // Called with false before the SDK is set up, which agrees with alist() returning
            // false in the custom controller.
            CJMobileAd.isCanUseAppList(false);
            TTAdSdk.init(context, buildAdConfig());
            // init must come before start. The callback arrives later, so initStarted below is set
            // before the result is known.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    new StringBuilder().append("success: ").append(TTAdSdk.isInitSuccess());
                    initSucceeded = true;
                    // The success flag is set before the result is posted, so anything reacting to
                    // the AdInitResult already sees initSucceeded as true.
                    vn0.c().l(new AdInitResult(true));
                }

                @Override
                public void fail(int code, String msg) {
                    new StringBuilder().append("fail:  code = ").append(code).append(" msg = ").append(msg);
                    initSucceeded = false;
                    // The failure code and message are not kept; they appear only in the discarded
                    // builder above.
                    vn0.c().l(new AdInitResult(false));
                }
            });
            initStarted = true;
        }
    }

    /**
     * 构建穿山甲广告SDK配置
     *
     * @return TTAdConfig
     */
    public static TTAdConfig buildAdConfig() {
        // Builds a new config and a new custom controller on each call. Mediation is switched on
        // with its test mode off.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("体重日记_android")
                .debug(false)
                .customController(createCustomController())
                .themeStatus(0)
                .setMediationConfig(
                        new MediationConfig.Builder()
                                .setOpenAdnTest(false)
                                .build()
                )
                .titleBarTheme(0)
                .allowShowNotify(true)
                .useMediation(true)
                .build();
    }

    /**
     * 构建穿山甲广告SDK自定义控制器
     *
     * @return TTCustomController
     */
    public static TTCustomController createCustomController() {
        // Answers the SDK's permission queries with fixed values: phone state, Wi-Fi state and
        // Android ID are allowed, while location and the app list are refused.
        return new TTCustomController() {

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                // Returns a fresh single-entry map on each call, and its key and value are passed
                // to the SDK unchanged.
                Map<String, Object> map = new HashMap<>();
                map.put("mcod", "0");
                return map;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }
        };
    }
}

// Stand-in for the CJ ad SDK settings shared by its network adapters.
package cj.mobile.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkConfig {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static boolean restrictPermissions;
    public static boolean restrictDeviceInfo;
    public static boolean allowAppList;
    public static boolean allowSensor = true;
    public static boolean limitPersonalAds;
    public static boolean personalRecommendOff;
    public static boolean shakeEnabled = true;
    public static String baiduAppId = "";
    public static int baiduInitStatus;

    public static String getSignKey() {
        return "";
    }
}

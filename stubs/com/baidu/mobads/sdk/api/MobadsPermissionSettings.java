// Stand-in for the Baidu ad SDK privacy switches: nothing is collected, so they have no effect.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionAppUpdate(boolean allowed) {
    }

    public static void setPermissionRunningApp(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setLimitPersonalAds(boolean limited) {
    }
}

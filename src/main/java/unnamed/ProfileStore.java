/*
 * Stores the current profile ID in MMKV, with "main" as the default. It also keeps an in-memory
 * override that getActiveProfile prefers but that is never persisted. isMainProfile reads only the
 * stored ID, so it ignores the override.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * 保存当前 Profile ID 的 MMKV 存储。
 *
 * 设置了非主 Profile 的覆盖值时，getActiveProfile() 优先返回覆盖值。
 */
public class ProfileStore {

    public static MMKV store = MMKV.mmkvWithID("profile");

    private static final String KEY_CURRENT_PROFILE_ID = "current_profile_id";
    private static final String MAIN_PROFILE_ID = "main";

    /**
     * Volatile, so a value set on one thread is seen by readers on others; it is lost when the
     * process ends.
     */
    public static volatile String overrideProfile = null;

    public static String getCurrentProfileId() {
        String id = store.decodeString(KEY_CURRENT_PROFILE_ID, MAIN_PROFILE_ID);
        // A stored empty string also maps to "main", so callers never get an empty ID.
        return TextUtils.isEmpty(id) ? MAIN_PROFILE_ID : id;
    }

    public static String getActiveProfile() {
        String override = overrideProfile;
        // Falls back to the stored ID when no override is set, e.g. override "p2" returns "p2",
        // override null returns the stored ID.
        return override != null && !override.isEmpty() ? override : getCurrentProfileId();
    }

    public static boolean isMainProfile() {
        return MAIN_PROFILE_ID.equals(getCurrentProfileId());
    }

    public static void setCurrentProfileId(String profileId) {
        if (TextUtils.isEmpty(profileId)) {
            // An empty or null ID is saved as "main", keeping the stored value non-empty.
            store.encode(KEY_CURRENT_PROFILE_ID, MAIN_PROFILE_ID);
        } else {
            store.encode(KEY_CURRENT_PROFILE_ID, profileId);
        }
    }

    public static void setOverrideProfile(String profileId) {
        // Passing "main", null or "" clears the override, so getActiveProfile falls back to the
        // stored ID.
        overrideProfile = !TextUtils.isEmpty(profileId) && !MAIN_PROFILE_ID.equals(profileId)
                ? profileId : null;
    }
}

/*
 * Keeps three persona strings, relation, call-me name and style, in the MMKV store with ID
 * ai_persona, and exports them as JSON. Getters return an empty string for keys never written, and
 * save stores null as an empty string.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * AI 人设偏好（关系、称呼、风格）的存储。
 */
public class UserNameProvider {

    public static final MMKV prefs = MMKV.mmkvWithID("ai_persona");

    public static String getRelation() {
        return prefs.decodeString("relation", "");
    }

    public static String getCallMe() {
        return prefs.decodeString("call_me", "");
    }

    public static String getStyle() {
        return prefs.decodeString("style", "");
    }

    public static void save(String relation, String callMe, String style) {
        prefs.encode("relation", relation == null ? "" : relation);
        prefs.encode("call_me", callMe == null ? "" : callMe);
        prefs.encode("style", style == null ? "" : style);
    }

    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Each non-empty value is added under its JSON key. The call-me value goes under callMe,
        // although it is stored as call_me.
        try {
            boolean hasAny = false;
            if (!TextUtils.isEmpty(getRelation())) {
                json.put("relation", getRelation());
                hasAny = true;
            }
            if (!TextUtils.isEmpty(getCallMe())) {
                json.put("callMe", getCallMe());
                hasAny = true;
            }
            if (!TextUtils.isEmpty(getStyle())) {
                json.put("style", getStyle());
                hasAny = true;
            }
            if (!hasAny) {
                // When all three are empty the result is null, not an empty object. A
                // JSONException from put also yields null.
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return json;
    }
}

/*
 * Persists user settings as static get/set pairs over one MMKV instance with id user_settings,
 * each getter giving a fixed default when its key is absent. Birthday and age are linked:
 * setBirthday and syncAge derive the age from a YYYY-MM-DD birthday and store it under user_age
 * when it is positive. Height is kept twice, as a float and as its rounded int, and reads prefer
 * the float.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;

public class UserProfile {
    public static MMKV store = MMKV.mmkvWithID("user_settings");

    public static void setAppStyle(int appStyle) {
        store.encode("app_style", appStyle);
    }

    public static int getAppStyle() {
        return store.decodeInt("app_style", 1000);
    }

    public static void setRole(int role) {
        store.encode("user_role", role);
    }

    public static int getRole() {
        return store.decodeInt("user_role", 0);
    }

    public static void setSex(int sex) {
        store.encode("user_sex", sex);
    }

    public static int getSex() {
        return store.decodeInt("user_sex", -1);
    }

    public static void setStartTime(long startTime) {
        store.encode("user_start_time", startTime);
    }

    public static long getStartTime() {
        return store.decodeLong("user_start_time", 0);
    }

    public static void setAge(int age) {
        store.encode("user_age", age);
    }

    public static int getAge() {
        return store.decodeInt("user_age", 0);
    }

    public static void setBirthday(String birthday) {
        // A null birthday is stored as an empty string and then leaves the stored age unchanged.
        store.encode("user_birthday", birthday != null ? birthday : "");
        // 同步更新 age 字段
        if (!TextUtils.isEmpty(birthday)) {
            int age = calculateAge(birthday);
            // An age of 0, from an invalid string or a birthday less than a year ago, keeps the
            // previously stored age.
            if (age > 0) {
                store.encode("user_age", age);
            }
        }
    }

    public static String getBirthday() {
        return store.decodeString("user_birthday", "");
    }

    /**
     * Counts whole years: with birth month 6, day 15, the current month 3 and a year difference of
     * 30, the result is 29. A split that is not three parts returns 0, a null or non-numeric input
     * is caught and returns 0, and a future birth year is clamped to 0.
     */
    public static int calculateAge(String birthday) {
        try {
            // birthday format: "YYYY-MM-DD"
            String[] parts = birthday.split("-");
            if (parts.length != 3) return 0;
            
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            
            Calendar currentCal = Calendar.getInstance();
            int currentYear = currentCal.get(Calendar.YEAR);
            int currentMonth = currentCal.get(Calendar.MONTH) + 1; // Calendar.MONTH is 0-based
            int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
            
            int age = currentYear - year;
            
            // 如果今年的生日还没到，年龄减一
            if (currentMonth < month || (currentMonth == month && currentDay < day)) {
                age--;
            }
            
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the age derived from the stored birthday when it is positive, writing it only if it
     * differs from the stored value; otherwise returns the stored age, or 0.
     */
    public static int syncAge() {
        String birthday = getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            int calculatedAge = calculateAge(birthday);
            if (calculatedAge > 0) {
                // 更新存储的 age 字段
                if (store.decodeInt("user_age", 0) != calculatedAge) {
                    store.encode("user_age", calculatedAge);
                }
                return calculatedAge;
            }
        }
        return store.decodeInt("user_age", 0);
    }

    public static void setHeight(int height) {
        // Goes through setHeightPrecise so the float and int keys stay in step.
        setHeightPrecise(height);
    }

    public static void setHeightPrecise(float heightCm) {
        store.encode("user_height_precise", heightCm);
        // Math.round of 170.5f stores 171 under the int key.
        store.encode("user_height", Math.round(heightCm));
    }

    public static int getHeight() {
        return Math.round(getHeightPrecise());
    }

    public static float getHeightPrecise() {
        // Falls back to the int key when the float key is absent or not positive.
        float preciseHeight = store.decodeFloat("user_height_precise", 0f);
        if (preciseHeight > 0f) return preciseHeight;
        return store.decodeInt("user_height", 0);
    }

    public static void setTarget(float target) {
        store.encode("user_target", target);
    }

    public static float getTarget() {
        return store.decodeFloat("user_target", 0f);
    }

    public static void setPointJin(int pointJin) {
        store.encode("user_point_jin", pointJin);
    }

    public static int getPointJin() {
        return store.decodeInt("user_point_jin", 1);
    }

    public static void setPointKg(int pointKg) {
        store.encode("user_point_kg", pointKg);
    }

    public static int getPointKg() {
        return store.decodeInt("user_point_kg", 2);
    }

    public static void setPointPound(int pointPound) {
        store.encode("user_point_pound", pointPound);
    }

    public static int getPointPound() {
        return store.decodeInt("user_point_pound", 1);
    }

    public static void setWeightUnit(int weightUnit) {
        store.encode("user_weight_unit", weightUnit);
    }

    public static int getWeightUnit() {
        return store.decodeInt("user_weight_unit", 1);
    }

    public static void setWeightGoalJson(String json) {
        // Null is stored as an empty string, matching the getter's default.
        store.encode("weight_goal_json", json == null ? "" : json);
    }

    public static String getWeightGoalJson() {
        return store.decodeString("weight_goal_json", "");
    }
}

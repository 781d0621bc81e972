/*
 * Keeps the app's persisted options in one MMKV instance with ID "options", exposed as static
 * getters and setters that each read or write one key with a fixed default. Most pairs pass values
 * straight through. Some clamp or coerce values, such as hour ranges, binary modes and positive
 * targets, and a few getters move an older boolean key into a newer mode key on first read. The
 * widget keys cache counts, totals and JSON strings so readers can show a last snapshot without
 * recomputing it. The drink-type methods keep a JSON order list and a JSON hidden list in line
 * with DrinkTypes, rewriting stored JSON when a read finds it differs from the normalized form.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and goes through the one store field, so there is no instance state; a
 * value set through one method is seen by any other method that uses the same key string.
 */
public class AppPreferences {
    /**
     * Created during class initialization, so MMKV.initialize must already have run when any
     * member of this class is first used. The field is public and non-final, so code outside this
     * class can read or replace the instance that every method here goes through.
     */
    public static MMKV store = MMKV.mmkvWithID("options");

    /**
     * Reads false when the key has never been written; hasShowPrivateDialogKey tells that case
     * apart from a stored false.
     */
    public static boolean isShowPrivateDialog() {
        return store.decodeBool("isShowPrivateDialog", false);
    }

    public static void setShowPrivateDialog(boolean value) {
        store.encode("isShowPrivateDialog", value);
    }
    /**
     * Tests presence rather than value, so it returns true after any setShowPrivateDialog call,
     * whether true or false was stored. initDefaultCalendarExpansion relies on this to detect a
     * first launch.
     */
    public static boolean hasShowPrivateDialogKey() {
        return store.containsKey("isShowPrivateDialog");
    }

    /**
     * Unlike most flags in this class, a missing key reads as true.
     */
    public static boolean isCloseAdRecommend() {
        return store.decodeBool("is_close_ad_recommend", true);
    }

    public static void setCloseAdRecommend(boolean value) {
        store.encode("is_close_ad_recommend", value);
    }

    public static boolean isMultiProfileEnabled() {
        return store.decodeBool("is_multi_profile_enabled", true);
    }

    /**
     * Returns a constant without touching the store, so no setter or stored key changes its
     * result.
     */
    public static boolean isFeatureAlwaysEnabled() {
        return true;
    }

    /**
     * Defaults to true, so automatic upload counts as on until a false is written.
     */
    public static boolean isAutoUpload() {
        return store.decodeBool("is_auto_upload", true);
    }

    public static void setAutoUpload(boolean value) {
        store.encode("is_auto_upload", value);
    }

    /**
     * Defaults to false; setNoteChanged near the end writes this same key, so a note change and a
     * direct call leave the same stored value.
     */
    public static boolean isDataChange() {
        return store.decodeBool("is_data_change", false);
    }

    public static void setDataChange(boolean value) {
        store.encode("is_data_change", value);
    }

    /**
     * Returns the empty string when no value is stored, so an unset value and a stored empty one
     * read the same.
     */
    public static String getOpenPassword() {
        return store.decodeString("open_password", "");
    }

    public static void setOpenPassword(String value) {
        store.encode("open_password", value);
    }

    public static boolean isBiometricEnabled() {
        return store.decodeBool("enable_biometric", false);
    }

    public static void setBiometricEnabled(boolean value) {
        store.encode("enable_biometric", value);
    }

    public static boolean isShowAiFeature() {
        return store.decodeBool("show_ai_feature", true);
    }

    public static void setShowAiFeature(boolean value) {
        store.encode("show_ai_feature", value);
    }

    public static boolean isShowHomeAiCameraFab() {
        return store.decodeBool("show_home_ai_camera_fab", false);
    }

    public static void setShowHomeAiCameraFab(boolean value) {
        store.encode("show_home_ai_camera_fab", value);
    }

    public static boolean isAiVoiceMode() {
        return store.decodeBool("aiVoiceMode", false);
    }

    public static void setAiVoiceMode(boolean value) {
        store.encode("aiVoiceMode", value);
    }

    /**
     * An empty string means no locale was chosen; the setter maps null to that same empty string,
     * so clearing and never setting read back identically.
     */
    public static String getAppLocale() {
        return store.decodeString("app_locale", "");
    }

    public static void setAppLocale(String locale) {
        store.encode("app_locale", locale == null ? "" : locale);
    }

    /**
     * Returns -1 when nothing is stored; getAppFontScaleFactor turns the indexes 0 to 4 into
     * multipliers.
     */
    public static int getAppFontScale() {
        return store.decodeInt("app_font_scale", -1);
    }

    public static void setAppFontScale(int value) {
        store.encode("app_font_scale", value);
    }

    /**
     * Maps the stored index to a multiplier: 0 gives 0.9, 1 gives 0.95, 2 gives 1.0, 3 gives 1.1,
     * 4 gives 1.2. Any other index, including the -1 read when nothing is stored, gives -1.0f, so
     * a negative result marks an index outside 0 to 4 rather than a real scale.
     */
    public static float getAppFontScaleFactor() {
        switch (getAppFontScale()) {
            case 0:
                return 0.9f;
            case 1:
                return 0.95f;
            case 2:
                return 1.0f;
            case 3:
                return 1.1f;
            case 4:
                return 1.2f;
            default:
                return -1.0f;
        }
    }

    /**
     * Defaults to true, while isNotificationPermissionAsked defaults to false; the keys are
     * independent, so enabling notifications does not mark the permission as asked.
     */
    public static boolean isNotificationEnabled() {
        return store.decodeBool("if_notification_enabled", true);
    }

    public static boolean isOpenUploadNotice() {
        return store.decodeBool("is_open_upload_notice", true);
    }

    public static void setOpenUploadNotice(boolean isOpen) {
        store.encode("is_open_upload_notice", isOpen);
    }

    public static void setNotificationEnabled(boolean enabled) {
        store.encode("if_notification_enabled", enabled);
    }

    public static boolean isNotificationPermissionAsked() {
        return store.decodeBool("if_notification_permission_asked", false);
    }

    public static void setNotificationPermissionAsked(boolean asked) {
        store.encode("if_notification_permission_asked", asked);
    }

    public static boolean isHapticFeedbackEnabled() {
        return store.decodeBool("enable_haptic_feedback", false);
    }

    public static void setHapticFeedbackEnabled(boolean enabled) {
        store.encode("enable_haptic_feedback", enabled);
    }

    /**
     * Coerces to 0 or 1: any stored value other than 1, such as 2 or -1, reads as 0. The setter
     * applies the same rule, so only 0 or 1 is written through it.
     */
    public static int getAnchorMode() {
        return store.decodeInt("if_anchor_mode", 0) == 1 ? 1 : 0;
    }

    public static void setAnchorMode(int mode) {
        store.encode("if_anchor_mode", mode == 1 ? 1 : 0);
    }

    /**
     * The _v1 suffix is part of the stored key string; a different string would make every
     * existing store fall back to the default shown here.
     */
    public static boolean isAutoAdvanceSetup() {
        return store.decodeBool("if_setup_auto_advance_v1", false);
    }

    public static void setAutoAdvanceSetup(boolean value) {
        store.encode("if_setup_auto_advance_v1", value);
    }

    /**
     * Defaults to true, unlike the neighbouring setup flags, which default to false.
     */
    public static boolean isAutoCycleSetup() {
        return store.decodeBool("if_setup_auto_cycle_v1", true);
    }

    public static void setAutoCycleSetup(boolean value) {
        store.encode("if_setup_auto_cycle_v1", value);
    }

    public static boolean isSingleUnlimitedSetup() {
        return store.decodeBool("if_setup_single_unlimited_v1", false);
    }

    public static void setSingleUnlimitedSetup(boolean value) {
        store.encode("if_setup_single_unlimited_v1", value);
    }

    /**
     * Clamps into 1..99 on read, so even a value written past the setter lands in range; unset
     * reads as 16. Example: stored 150 gives 99, stored 0 gives 1.
     */
    public static int getSingleDurationHours() {
        return Math.max(1, Math.min(99, store.decodeInt("if_setup_single_duration_v1", 16)));
    }

    /**
     * Clamps the same way before writing, so setSingleDurationHours(120) stores 99.
     */
    public static void setSingleDurationHours(int value) {
        store.encode("if_setup_single_duration_v1", Math.max(1, Math.min(99, value)));
    }

    /**
     * Picks one of two keys by tab, and a missing key reads as 0. setPresetCount writes these same
     * two keys.
     */
    public static int getPresetSetupFlag(boolean isMoreTab) {
        return store.decodeInt(isMoreTab ? "if_setup_more_preset_v1" : "if_setup_main_preset_v1", 0);
    }

    /**
     * Negative counts are written as 0, so the getter above sees no negative value written through
     * this method.
     */
    public static void setPresetCount(boolean isMoreTab, int presetCount) {
        store.encode(isMoreTab ? "if_setup_more_preset_v1" : "if_setup_main_preset_v1", Math.max(0, presetCount));
    }

    /**
     * The four early/late bounds are independent keys with defaults 300, 660, 1080 and 120.
     * Nothing here checks that a start precedes its end, and the late end default is below the
     * late start default. resetEarlyLateDefaults writes the same four numbers, so both places must
     * change together.
     */
    public static int getEarlyLateEarlyStart() {
        return store.decodeInt("early_late_early_start", 300);
    }

    public static void setEarlyLateEarlyStart(int minutes) {
        store.encode("early_late_early_start", minutes);
    }

    public static int getEarlyLateEarlyEnd() {
        return store.decodeInt("early_late_early_end", 660);
    }

    public static void setEarlyLateEarlyEnd(int minutes) {
        store.encode("early_late_early_end", minutes);
    }

    public static int getEarlyLateLateStart() {
        return store.decodeInt("early_late_late_start", 1080);
    }

    public static void setEarlyLateLateStart(int minutes) {
        store.encode("early_late_late_start", minutes);
    }

    public static int getEarlyLateLateEnd() {
        return store.decodeInt("early_late_late_end", 120);
    }

    public static void setEarlyLateLateEnd(int minutes) {
        store.encode("early_late_late_end", minutes);
    }

    /**
     * Returns 0 when no upload time has been stored.
     */
    public static long getLastAutoUploadTime() {
        return store.decodeLong("last_auto_upload_time", 0L);
    }

    public static void setLastAutoUploadTime(long time) {
        store.encode("last_auto_upload_time", time);
    }

    /**
     * Uses a camelCase key unlike most keys here; the string must match the stored data exactly.
     */
    public static boolean isPhotoPermissionRequested() {
        return store.decodeBool("hasRequestedPhotoPermission", false);
    }

    public static void setPhotoPermissionRequested(boolean requested) {
        store.encode("hasRequestedPhotoPermission", requested);
    }

    /**
     * Write-only in this class: no getter here reads step_permission_requested, which is a
     * separate key from the Health Connect one below.
     */
    public static void setStepPermissionRequested(boolean requested) {
        store.encode("step_permission_requested", requested);
    }

    public static boolean isHealthConnectStepPermissionRequested() {
        return store.decodeBool("health_connect_step_permission_requested", false);
    }

    public static void setHealthConnectStepPermissionRequested(boolean requested) {
        store.encode("health_connect_step_permission_requested", requested);
    }

    /**
     * Both energy flags default to true, so burned energy and steps count as included until a
     * false is stored.
     */
    public static boolean isEnergyIncludeBurn() {
        return store.decodeBool("energy_include_burn", true);
    }

    public static void setEnergyIncludeBurn(boolean value) {
        store.encode("energy_include_burn", value);
    }

    public static boolean isEnergyIncludeSteps() {
        return store.decodeBool("energy_include_steps", true);
    }

    public static void setEnergyIncludeSteps(boolean value) {
        store.encode("energy_include_steps", value);
    }

    /**
     * The widget keys below hold a last-computed snapshot: most numbers default to 0, JSON strings
     * default to empty, and week-start flags default to false. Setters store what they get, except
     * that the string setters turn null into an empty string or "0".
     */
    public static int getWidgetLastMeasureOverflowCount() {
        return store.decodeInt("widget_last_measure_overflow_count", 0);
    }

    public static void setWidgetLastMeasureOverflowCount(int value) {
        store.encode("widget_last_measure_overflow_count", value);
    }

    public static int getWidgetLastPeriodDayCount() {
        return store.decodeInt("widget_last_period_day_count", 0);
    }

    public static void setWidgetLastPeriodDayCount(int value) {
        store.encode("widget_last_period_day_count", value);
    }

    public static boolean isWidgetLastPeriodInProgress() {
        return store.decodeBool("widget_last_period_in_progress", false);
    }

    public static void setWidgetLastPeriodInProgress(boolean value) {
        store.encode("widget_last_period_in_progress", value);
    }

    public static String getWidgetLastPeriodDaysJson() {
        return store.decodeString("widget_last_period_days_json", "");
    }

    public static void setWidgetLastPeriodDaysJson(String json) {
        store.encode("widget_last_period_days_json", json == null ? "" : json);
    }

    public static boolean isWidgetLastPeriodWeekStartSunday() {
        return store.decodeBool("widget_last_period_week_start_sunday", false);
    }

    public static void setWidgetLastPeriodWeekStartSunday(boolean value) {
        store.encode("widget_last_period_week_start_sunday", value);
    }

    /**
     * Defaults to -1, not 0 like most widget numbers, so a missing snapshot reads differently from
     * a stored zero.
     */
    public static int getWidgetLastWaterMl() {
        return store.decodeInt("widget_last_water_ml", -1);
    }

    public static void setWidgetLastWaterMl(int value) {
        store.encode("widget_last_water_ml", value);
    }

    /**
     * A text value that defaults to "0"; the setter turns null into "0" as well, so a null written
     * here reads back as "0".
     */
    public static String getWidgetLastSleepAvgText() {
        return store.decodeString("widget_last_sleep_avg_text", "0");
    }

    public static void setWidgetLastSleepAvgText(String value) {
        store.encode("widget_last_sleep_avg_text", value == null ? "0" : value);
    }

    public static String getWidgetLastSleepDaysJson() {
        return store.decodeString("widget_last_sleep_days_json", "");
    }

    public static void setWidgetLastSleepDaysJson(String json) {
        store.encode("widget_last_sleep_days_json", json == null ? "" : json);
    }

    public static boolean isWidgetLastSleepWeekStartSunday() {
        return store.decodeBool("widget_last_sleep_week_start_sunday", false);
    }

    public static void setWidgetLastSleepWeekStartSunday(boolean value) {
        store.encode("widget_last_sleep_week_start_sunday", value);
    }

    public static boolean isWidgetDietExerciseAsc() {
        return store.decodeBool("widget_diet_exercise_asc", false);
    }

    public static void setWidgetDietExerciseAsc(boolean value) {
        store.encode("widget_diet_exercise_asc", value);
    }

    /**
     * Row lists are kept as raw JSON strings that this class never parses, so their shape is set
     * entirely by whoever writes them.
     */
    public static String getWidgetLastMeasureRowsJson() {
        return store.decodeString("widget_last_measure_rows_json", "");
    }

    public static void setWidgetLastMeasureRowsJson(String json) {
        store.encode("widget_last_measure_rows_json", json == null ? "" : json);
    }

    public static String getWidgetLastDietRowsJson() {
        return store.decodeString("widget_last_diet_rows_json", "");
    }

    public static void setWidgetLastDietRowsJson(String json) {
        store.encode("widget_last_diet_rows_json", json == null ? "" : json);
    }

    public static int getWidgetLastDietCurrentKcal() {
        return store.decodeInt("widget_last_diet_current_kcal", 0);
    }

    public static void setWidgetLastDietCurrentKcal(int value) {
        store.encode("widget_last_diet_current_kcal", value);
    }

    public static String getWidgetLastExerciseRowsJson() {
        return store.decodeString("widget_last_exercise_rows_json", "");
    }

    public static void setWidgetLastExerciseRowsJson(String json) {
        store.encode("widget_last_exercise_rows_json", json == null ? "" : json);
    }

    public static int getWidgetLastExerciseTotalKcal() {
        return store.decodeInt("widget_last_exercise_total_kcal", 0);
    }

    public static void setWidgetLastExerciseTotalKcal(int value) {
        store.encode("widget_last_exercise_total_kcal", value);
    }

    public static int getWidgetLastExerciseTotalMin() {
        return store.decodeInt("widget_last_exercise_total_min", 0);
    }

    public static void setWidgetLastExerciseTotalMin(int value) {
        store.encode("widget_last_exercise_total_min", value);
    }

    public static int getWidgetEnergyIntake() {
        return store.decodeInt("widget_energy_intake", 0);
    }

    public static void setWidgetEnergyIntake(int value) {
        store.encode("widget_energy_intake", value);
    }

    public static int getWidgetEnergyBurn() {
        return store.decodeInt("widget_energy_burn", 0);
    }

    public static void setWidgetEnergyBurn(int value) {
        store.encode("widget_energy_burn", value);
    }

    /**
     * Defaults to -1 while intake and burn default to 0, so a missing target reads differently
     * from a zero target.
     */
    public static int getWidgetEnergyTarget() {
        return store.decodeInt("widget_energy_target", -1);
    }

    public static void setWidgetEnergyTarget(int value) {
        store.encode("widget_energy_target", value);
    }

    /**
     * Macronutrient values are stored as doubles and read as 0.0 when missing.
     */
    public static double getWidgetEnergyProtein() {
        return store.decodeDouble("widget_energy_protein", 0.0);
    }

    public static void setWidgetEnergyProtein(double value) {
        store.encode("widget_energy_protein", value);
    }

    public static double getWidgetEnergyCarb() {
        return store.decodeDouble("widget_energy_carb", 0.0);
    }

    public static void setWidgetEnergyCarb(double value) {
        store.encode("widget_energy_carb", value);
    }

    public static double getWidgetEnergyFat() {
        return store.decodeDouble("widget_energy_fat", 0.0);
    }

    public static void setWidgetEnergyFat(double value) {
        store.encode("widget_energy_fat", value);
    }

    /**
     * Same null-to-"0" handling as the sleep average text.
     */
    public static String getWidgetLastWeeklyWeightChangeText() {
        return store.decodeString("widget_last_weekly_weight_change_text", "0");
    }

    public static void setWidgetLastWeeklyWeightChangeText(String text) {
        store.encode("widget_last_weekly_weight_change_text", text == null ? "0" : text);
    }

    public static String getWidgetLastWeeklyWeightDaysJson() {
        return store.decodeString("widget_last_weekly_weight_days_json", "");
    }

    public static void setWidgetLastWeeklyWeightDaysJson(String json) {
        store.encode("widget_last_weekly_weight_days_json", json == null ? "" : json);
    }

    public static boolean isWidgetLastWeeklyWeightWeekStartSunday() {
        return store.decodeBool("widget_last_weekly_weight_week_start_sunday", false);
    }

    public static void setWidgetLastWeeklyWeightWeekStartSunday(boolean value) {
        store.encode("widget_last_weekly_weight_week_start_sunday", value);
    }

    public static boolean isWidgetLastDefecateWeekStartSunday() {
        return store.decodeBool("widget_last_defecate_week_start_sunday", false);
    }

    public static void setWidgetLastDefecateWeekStartSunday(boolean value) {
        store.encode("widget_last_defecate_week_start_sunday", value);
    }

    public static int getWidgetLastDefecateWeeklyCount() {
        return store.decodeInt("widget_last_defecate_weekly_count", 0);
    }

    public static void setWidgetLastDefecateWeeklyCount(int value) {
        store.encode("widget_last_defecate_weekly_count", value);
    }

    public static String getWidgetLastDefecateDaysJson() {
        return store.decodeString("widget_last_defecate_days_json", "");
    }

    public static void setWidgetLastDefecateDaysJson(String json) {
        store.encode("widget_last_defecate_days_json", json == null ? "" : json);
    }

    /**
     * Each part of the body report has its own key; a missing part reads as an empty string, or as
     * 0 for the time.
     */
    public static String getBodyReportJson() {
        return store.decodeString("body_report_json", "");
    }

    public static String getBodyReportFingerprint() {
        return store.decodeString("body_report_fingerprint", "");
    }

    public static String getBodyReportConcern() {
        return store.decodeString("body_report_concern", "");
    }

    public static long getBodyReportTime() {
        return store.decodeLong("body_report_time", 0L);
    }

    /**
     * Writes the four keys one after another and stores the strings as given, with no null mapping
     * as in the widget setters; getBodyReportTime returns 0 until this has run once.
     */
    public static void saveBodyReport(String json, String fingerprint, String concern, long time) {
        store.encode("body_report_json", json);
        store.encode("body_report_fingerprint", fingerprint);
        store.encode("body_report_concern", concern);
        store.encode("body_report_time", time);
    }

    /**
     * Defaults to 2000 when no target is stored.
     */
    public static int getDrinkTarget() {
        return store.decodeInt("drink_target", 2000);
    }

    public static void setDrinkTarget(int amount) {
        store.encode("drink_target", amount);
    }

    /**
     * Writes the same numbers the four getters use as defaults, so after a reset the values read
     * the same as in an unset store, but the keys now exist.
     */
    public static void resetEarlyLateDefaults() {
        setEarlyLateEarlyStart(300);
        setEarlyLateEarlyEnd(660);
        setEarlyLateLateStart(1080);
        setEarlyLateLateEnd(120);
    }

    /**
     * Reads -1 when unset; unlike getExerciseTarget, a stored 0 or negative value is returned as
     * it is.
     */
    public static int getDietTarget() {
        return store.decodeInt("diet_target", -1);
    }

    public static void setDietTarget(int calories) {
        store.encode("diet_target", calories);
    }

    /**
     * Any stored value of 0 or below reads as -1, so -1 is the only "no target" value: stored 30
     * gives 30, stored 0 gives -1.
     */
    public static int getExerciseTarget() {
        int value = store.decodeInt("exercise_target", -1);
        return value > 0 ? value : -1;
    }

    /**
     * Rewrites 0 and negatives to -1 before storing, matching the getter.
     */
    public static void setExerciseTarget(int minutes) {
        if (minutes <= 0) {
            minutes = -1;
        }
        store.encode("exercise_target", minutes);
    }

    /**
     * Only 1 survives: 0, 2 or -5 all read as 0. The setter coerces the same way.
     */
    public static int getExerciseTargetType() {
        int value = store.decodeInt("exercise_target_type", 0);
        return value == 1 ? 1 : 0;
    }

    public static void setExerciseTargetType(int type) {
        store.encode("exercise_target_type", type == 1 ? 1 : 0);
    }

    /**
     * Defaults to 5000 steps when nothing is stored.
     */
    public static int getStepsTarget() {
        return store.decodeInt("steps_target", 5000);
    }

    public static void setStepsTarget(int steps) {
        store.encode("steps_target", steps);
    }

    /**
     * Values outside 0..3 read as 0, but the setter writes the value unchanged, so
     * setTrendDefaultDisplay(5) followed by this getter returns 0.
     */
    public static int getTrendDefaultDisplay() {
        int value = store.decodeInt("trend_default_display", 0);
        return value >= 0 && value <= 3 ? value : 0;
    }

    public static void setTrendDefaultDisplay(int value) {
        store.encode("trend_default_display", value);
    }

    /**
     * Returns the stored int unchecked, defaulting to 0; the other dimension and mode ints down to
     * getRemarkShowType behave the same way.
     */
    public static int getTrendTimeDimension() {
        return store.decodeInt("trend_time_dimension", 0);
    }

    public static void setTrendTimeDimension(int value) {
        store.encode("trend_time_dimension", value);
    }

    public static int getMineTimeDimension() {
        return store.decodeInt("mine_time_dimension", 0);
    }

    public static void setMineTimeDimension(int value) {
        store.encode("mine_time_dimension", value);
    }

    public static int getCalendarListModeType() {
        return store.decodeInt("calendar_list_mode_type", 0);
    }

    public static void setCalendarListModeType(int value) {
        store.encode("calendar_list_mode_type", value);
    }

    /**
     * Defaults to false; isRecordSortAscending near the end reads this same key, while
     * widget_diet_exercise_asc is a separate flag.
     */
    public static boolean isDietExerciseRecordAsc() {
        return store.decodeBool("is_diet_exercise_record_asc", false);
    }

    public static void setDietExerciseRecordAsc(boolean isAsc) {
        store.encode("is_diet_exercise_record_asc", isAsc);
    }

    /**
     * Defaults to true, so remarks show expanded until a false is stored.
     */
    public static boolean isExpandRemark() {
        return store.decodeBool("is_expand_remark", true);
    }

    public static void setExpandRemark(boolean expand) {
        store.encode("is_expand_remark", expand);
    }

    public static int getRemarkShowType() {
        return store.decodeInt("remark_show_type", 0);
    }

    public static void setRemarkShowType(int value) {
        store.encode("remark_show_type", value);
    }

    /**
     * Serializes with a new Gson on each call; a null list is stored as the JSON text of an empty
     * list rather than removing the key.
     */
    public static void saveCustomDrinkAmounts(List<Integer> amounts) {
        if (amounts == null) {
            amounts = new ArrayList<>();
        }
        store.encode("custom_drink_amounts", new com.google.gson.Gson().toJson(amounts));
    }

    /**
     * Returns a new empty list when the key is missing or empty, when parsing throws, or when Gson
     * yields null (as it does for the text "null"). Otherwise it returns the list Gson builds from
     * the stored JSON.
     */
    public static java.util.List<Integer> getCustomDrinkAmounts() {
        String json = store.decodeString("custom_drink_amounts", "");
        if (json == null || json.isEmpty()) {
            return new java.util.ArrayList<>();
        }
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The TypeToken subclass keeps the generic element type, so Gson builds Integer
            // elements instead of the Double values it uses for numbers in an untyped list.
            java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<java.util.List<Integer>>(){}.getType();
            List<Integer> amounts = gson.fromJson(json, type);
            return amounts != null ? amounts : new java.util.ArrayList<>();
        } catch (Exception e) {
            return new java.util.ArrayList<>();
        }
    }

    /**
     * -1 marks no default amount; resetDefaultDrinkAmount writes -1 explicitly, so the key then
     * exists and holds the same value an unset store gives.
     */
    public static int getDefaultDrinkAmount() {
        return store.decodeInt("default_drink_amount", -1);
    }

    public static void setDefaultDrinkAmount(int amount) {
        store.encode("default_drink_amount", amount);
    }

    public static void resetDefaultDrinkAmount() {
        store.encode("default_drink_amount", -1);
    }

    /**
     * Returns null when the key is missing, but the setter stores "" for null, so after
     * setMeasureLayoutConfig(null) this returns an empty string instead of null; callers have to
     * handle both.
     */
    public static String getMeasureLayoutConfig() {
        return store.decodeString("measure_layout_config", null);
    }

    public static void setMeasureLayoutConfig(String config) {
        store.encode("measure_layout_config", config == null ? "" : config);
    }

    /**
     * Also null when missing; getRecordTypeOrder near the end returns this same value. The version
     * int is kept under its own key and defaults to 0.
     */
    public static String getRecordLayoutConfig() {
        return store.decodeString("record_layout_config", null);
    }

    public static void setRecordLayoutConfig(String config) {
        store.encode("record_layout_config", config);
    }

    public static int getRecordLayoutConfigVersion() {
        return store.decodeInt("record_layout_config_version", 0);
    }

    public static void setRecordLayoutConfigVersion(int version) {
        store.encode("record_layout_config_version", version);
    }

    /**
     * Read by getTrendValueMode only while trend_value_mode is absent.
     */
    public static boolean isShowTrendFirst() {
        return store.decodeBool("show_trend_first", false);
    }

    /**
     * Once trend_value_mode exists, its value wins. Before that, show_trend_first true gives 0 and
     * false gives 1. The derived value is not written back, so changing show_trend_first still
     * changes the result until setTrendValueMode is called.
     */
    public static int getTrendValueMode() {
        if (store.containsKey("trend_value_mode")) {
            return store.decodeInt("trend_value_mode", 1);
        }
        return isShowTrendFirst() ? 0 : 1;
    }

    public static void setTrendValueMode(int value) {
        store.encode("trend_value_mode", value);
    }

    public static boolean isShowCalendarFirst() {
        return store.decodeBool("show_calendar_first", false);
    }

    public static void setCalendarShowFirst(boolean value) {
        store.encode("show_calendar_first", value);
    }

    /**
     * Same derivation as getTrendValueMode, using show_calendar_first, and also without writing
     * back.
     */
    public static int getCalendarValueMode() {
        if (store.containsKey("calendar_value_mode")) {
            return store.decodeInt("calendar_value_mode", 1);
        }
        return isShowCalendarFirst() ? 0 : 1;
    }

    public static void setCalendarValueMode(int value) {
        store.encode("calendar_value_mode", value);
    }

    public static boolean isShowCalendarNum() {
        return store.decodeBool("show_calendar_num", true);
    }

    public static void setCalendarNumShow(boolean value) {
        store.encode("show_calendar_num", value);
    }

    public static boolean isShowTrendAllDate() {
        return store.decodeBool("show_trend_all_date", false);
    }

    public static void setTrendAllDateShow(boolean value) {
        store.encode("show_trend_all_date", value);
    }

    public static boolean isShowTrendNum() {
        return store.decodeBool("show_trend_num", false);
    }

    public static void setTrendNumShow(boolean value) {
        store.encode("show_trend_num", value);
    }

    public static boolean isShowTrendArc() {
        return store.decodeBool("show_trend_arc", false);
    }

    public static void setTrendArcShow(boolean value) {
        store.encode("show_trend_arc", value);
    }

    /**
     * The "calender" spelling is part of the stored key strings here and below; several aliases
     * near the end read this same key.
     */
    public static boolean isShowCalendarAdjacentMonth() {
        return store.decodeBool("is_show_calender_adjacent_month", false);
    }

    public static void setShowCalendarAdjacentMonth(boolean isShow) {
        store.encode("is_show_calender_adjacent_month", isShow);
    }

    public static int getShowEmojiType() {
        return store.decodeInt("show_emoji_type", 0);
    }

    public static void setShowEmojiType(int type) {
        store.encode("show_emoji_type", type);
    }

    /**
     * Clamps the stored hour into 0..3 on read, so stored 7 reads as 3 and -2 reads as 0.
     */
    public static int getDayCutoffOffsetHour() {
        int value = store.decodeInt("day_cutoff_offset_hour", 0);
        if (value < 0) return 0;
        if (value > 3) return 3;
        return value;
    }

    /**
     * Clamps the same way before writing; the local holds the clamped hour.
     */
    public static void setDayCutoffOffsetHour(int hour) {
        int safe = hour;
        if (safe < 0) safe = 0;
        if (safe > 3) safe = 3;
        store.encode("day_cutoff_offset_hour", safe);
    }

    public static boolean isShowListWeekday() {
        return store.decodeBool("is_show_list_weekday", false);
    }

    public static void setShowListWeekday(boolean isShow) {
        store.encode("is_show_list_weekday", isShow);
    }

    /**
     * Read by getCalendarEarlyLateMode only while its mode key is missing.
     */
    public static boolean isShowCalendarEarlyLate() {
        return store.decodeBool("is_show_calender_early_late", false);
    }

    /**
     * If the mode key is missing, this derives 1 or 0 from the older boolean and stores it. The
     * first call therefore fixes the mode, later changes to is_show_calender_early_late no longer
     * affect it, and this read writes to the store.
     */
    public static int getCalendarEarlyLateMode() {
        if (store.containsKey("calendar_early_late_mode")) {
            return store.decodeInt("calendar_early_late_mode", 0);
        }
        int value = isShowCalendarEarlyLate() ? 1 : 0;
        store.encode("calendar_early_late_mode", value);
        return value;
    }

    public static void setCalendarEarlyLateMode(int mode) {
        store.encode("calendar_early_late_mode", mode);
    }

    public static boolean isShowCalendarDailyChange() {
        return store.decodeBool("is_show_calender_daily_change", false);
    }

    public static void setShowCalendarDailyChange(boolean isShow) {
        store.encode("is_show_calender_daily_change", isShow);
    }

    /**
     * True is the default and matches the setter's compareWithPrevious parameter;
     * isMonthCompareWithPrevious reads this same key.
     */
    public static boolean isCalendarMonthChangeCompareType() {
        return store.decodeBool("calendar_month_change_compare_type", true);
    }

    public static void setCalendarMonthChangeCompareType(boolean compareWithPrevious) {
        store.encode("calendar_month_change_compare_type", compareWithPrevious);
    }

    public static boolean isShowCalendarTrend() {
        return store.decodeBool("is_show_calender_trend", true);
    }

    public static void setShowCalendarTrend(boolean isShow) {
        store.encode("is_show_calender_trend", isShow);
    }

    public static boolean isShowCalendarOtherRecords() {
        return store.decodeBool("is_show_calender_other_records", false);
    }

    public static void setShowCalendarOtherRecords(boolean isShow) {
        store.encode("is_show_calender_other_records", isShow);
    }


    /**
     * Reads the mode key if present; otherwise it derives 1 from a true
     * is_show_calender_other_records, else 0, then stores and returns it.
     */
    public static int getCalendarPeriodShowMode() {
        if (store.containsKey("calendar_period_show_mode")) {
            return store.decodeInt("calendar_period_show_mode", 0);
        }
        // Initialize from old setting
        boolean isShow = isShowCalendarOtherRecords();
        int defaultMode = isShow ? 1 : 0;
        // After this write, later calls take the first branch, so the older boolean is read only
        // until the mode key exists.
        store.encode("calendar_period_show_mode", defaultMode);
        return defaultMode;
    }

    public static void setCalendarPeriodShowMode(int mode) {
        store.encode("calendar_period_show_mode", mode);
    }

    public static boolean isShowCalendarTimelineDot() {
        return store.decodeBool("is_show_calender_timeline_dot", false);
    }

    public static void setShowCalendarTimelineDot(boolean isShow) {
        store.encode("is_show_calender_timeline_dot", isShow);
    }

    public static void setShowCalendarImage(boolean isShow) {
        store.encode("is_show_calender_image", isShow);
    }

    public static void setShowListImage(boolean isShow) {
        store.encode("is_show_list_image", isShow);
    }

    /**
     * Calendar images default to false and list images to true; the setters for both sit just
     * above.
     */
    public static boolean isShowCalendarImage() {
        return store.decodeBool("is_show_calender_image", false);
    }

    public static boolean isShowListImage() {
        return store.decodeBool("is_show_list_image", true);
    }

    /**
     * Falls back to "weight" both when the key is missing and when an empty string is stored.
     */
    public static String getFabRecordDialogStyle() {
        String value = store.decodeString("fab_record_dialog_style", "weight");
        return value == null || value.isEmpty() ? "weight" : value;
    }

    public static void setFabRecordDialogStyle(String value) {
        store.encode("fab_record_dialog_style", value);
    }

    /**
     * Same fallback pattern as the dialog style, with "list" as the value.
     */
    public static String getHomeBodyStyle() {
        String value = store.decodeString("home_body_style", "list");
        return value == null || value.isEmpty() ? "list" : value;
    }

    public static void setHomeBodyStyle(String value) {
        store.encode("home_body_style", value);
    }

    /**
     * The record-calendar image and other-content flags default to true, and the monthly average
     * flag to false.
     */
    public static boolean isShowRecordCalendarImage() {
        return store.decodeBool("is_show_record_calendar_image", true);
    }

    public static void setShowRecordCalendarImage(boolean isShow) {
        store.encode("is_show_record_calendar_image", isShow);
    }

    public static boolean isShowRecordCalendarMonthlyAverage() {
        return store.decodeBool("is_show_record_calendar_monthly_average", false);
    }

    public static void setShowRecordCalendarMonthlyAverage(boolean isShow) {
        store.encode("is_show_record_calendar_monthly_average", isShow);
    }

    public static boolean isShowRecordCalendarOtherContent() {
        return store.decodeBool("is_show_record_calendar_other_content", true);
    }

    public static void setShowRecordCalendarOtherContent(boolean isShow) {
        store.encode("is_show_record_calendar_other_content", isShow);
    }

    public static boolean isShowRecordDefault() {
        return store.decodeBool("is_show_record_default", true);
    }

    public static void setShowRecordDefault(boolean isDefault) {
        store.encode("is_show_record_default", isDefault);
    }

    public static boolean isShowNoteCharCount() {
        return store.decodeBool("show_note_char_count", false);
    }

    public static void setShowNoteCharCount(boolean isShow) {
        store.encode("show_note_char_count", isShow);
    }

    public static boolean isShowNoteOldStyle() {
        return store.decodeBool("show_note_old_style", false);
    }

    public static void setShowNoteOldStyle(boolean isOld) {
        store.encode("show_note_old_style", isOld);
    }

    /**
     * Defaults to true; isWeekStartSunday and isSundayFirstWeek return this same value, while the
     * widget week-start keys are separate and default to false.
     */
    public static boolean isCalendarWeekStartSunday() {
        return store.decodeBool("is_calendar_week_start_sunday", true);
    }

    public static void setCalendarWeekStartSunday(boolean isSunday) {
        store.encode("is_calendar_week_start_sunday", isSunday);
    }

    public static void setDietCalendarExpanded(boolean isExpanded) {
        store.encode("is_diet_calendar_expanded", isExpanded);
    }

    public static boolean isDietCalendarExpanded() {
        return store.decodeBool("is_diet_calendar_expanded", false);
    }

    public static void setExerciseCalendarExpanded(boolean isExpanded) {
        store.encode("is_exercise_calendar_expanded", isExpanded);
    }

    public static boolean isExerciseCalendarExpanded() {
        return store.decodeBool("is_exercise_calendar_expanded", false);
    }

    /**
     * Does nothing once any private-dialog value has been stored, so it takes effect only if it
     * runs before setShowPrivateDialog on the first launch. Existing expansion values are left
     * alone, so only missing keys get true.
     */
    public static void initDefaultCalendarExpansion() {
        if (!hasShowPrivateDialogKey()) {
            // First launch: default to expanded
            if (!store.containsKey("is_diet_calendar_expanded")) {
                store.encode("is_diet_calendar_expanded", true);
            }
            if (!store.containsKey("is_exercise_calendar_expanded")) {
                store.encode("is_exercise_calendar_expanded", true);
            }
        }
    }

    public static boolean isDefecateMoreOptionsExpanded() {
        return store.decodeBool("is_defecate_more_options_expanded", false);
    }

    public static void setDefecateMoreOptionsExpanded(boolean isExpanded) {
        store.encode("is_defecate_more_options_expanded", isExpanded);
    }

    public static boolean isShowFat() {
        return store.decodeBool("show_fat", false);
    }

    public static void setShowFat(boolean isShow) {
        store.encode("show_fat", isShow);
    }

    public static boolean isShowDietContentInCalendar() {
        return store.decodeBool("is_show_diet_content_in_calendar", false);
    }

    public static void setShowDietContentInCalendar(boolean isShow) {
        store.encode("is_show_diet_content_in_calendar", isShow);
    }
    
    public static boolean isShowDietIndulgeInCalendar() {
        return store.decodeBool("is_show_diet_indulge_in_calendar", true);
    }
    
    public static void setShowDietIndulgeInCalendar(boolean isShow) {
        store.encode("is_show_diet_indulge_in_calendar", isShow);
    }

    public static boolean isCalendarTimelineExpandContent() {
        return store.decodeBool("calendar_timeline_expand_content", false);
    }

    public static void setCalendarTimelineExpandContent(boolean isExpand) {
        store.encode("calendar_timeline_expand_content", isExpand);
    }

    /**
     * Cycle length defaults to 28 and the other period value to 5; neither setter limits the
     * range.
     */
    public static void setPeriodCycleDay(int day) {
        store.encode("period_cycle_day", day);
    }

    public static int getPeriodCycleDay() {
        return store.decodeInt("period_cycle_day", 28);
    }

    public static void setPeriodMpDay(int day) {
        store.encode("period_mp_day", day);
    }

    public static int getPeriodMpDay() {
        return store.decodeInt("period_mp_day", 5);
    }

    /**
     * Comprehensive share images default to false, while showing diet and exercise in shares
     * defaults to true.
     */
    public static boolean isShareComprehensiveShowDietExerciseImages() {
        return store.decodeBool("share_comprehensive_show_diet_exercise_images", false);
    }

    public static void setShareComprehensiveShowDietExerciseImages(boolean show) {
        store.encode("share_comprehensive_show_diet_exercise_images", show);
    }

    public static boolean isShareShowDietExercise() {
        return store.decodeBool("share_show_diet_exercise", true);
    }

    public static void setShareShowDietExercise(boolean show) {
        store.encode("share_show_diet_exercise", show);
    }

    /**
     * Passes the stored value, default 1, through ShareImages.normalizeSpecialCount. The setter
     * runs the same normalizer before writing, so written and read values agree with it.
     */
    public static int getShareTextSeparatorLength() {
        return ShareImages.normalizeSpecialCount(store.decodeInt("share_text_separator_length", 1));
    }

    public static void setShareTextSeparatorLength(int length) {
        store.encode("share_text_separator_length", ShareImages.normalizeSpecialCount(length));
    }

    /**
     * Same pattern as the separator length, with ShareImages.normalizeStyle and a default of 0.
     */
    public static int getShareTextSeparatorStyle() {
        return ShareImages.normalizeStyle(store.decodeInt("share_text_separator_style", 0));
    }

    public static void setShareTextSeparatorStyle(int style) {
        store.encode("share_text_separator_style", ShareImages.normalizeStyle(style));
    }

    public static boolean isGalleryShowDate() {
        return store.decodeBool("is_gallery_show_date", true);
    }

    public static void setGalleryShowDate(boolean isShow) {
        store.encode("is_gallery_show_date", isShow);
    }

    /**
     * Turns both a missing key and a stored empty string into null, and the setter stores null as
     * "", so setting null reads back as null.
     */
    public static String getMainTabConfig() {
        String value = store.decodeString("main_tab_config", "");
        return value == null || value.isEmpty() ? null : value;
    }

    public static void setMainTabConfig(String value) {
        store.encode("main_tab_config", value == null ? "" : value);
    }

    /**
     * Defaults to true, while show_old_version below defaults to false.
     */
    public static boolean isShowRain() {
        return store.decodeBool("show_rain", true);
    }

    public static void setShowRain(boolean isShow) {
        store.encode("show_rain", isShow);
    }

    public static boolean isShowOldVersion() {
        return store.decodeBool("show_old_version", false);
    }

    public static void setShowOldVersion(boolean isShow) {
        store.encode("show_old_version", isShow);
    }

    /**
     * Builds a list holding each distinct name from DrinkTypes.getDrinkTypeNames() exactly once:
     * first the known names from rawOrder in their given order, then any remaining known names in
     * canonical order. Example: canonical [A, B, C] with rawOrder [C, X, C] gives [C, A, B]; a
     * null rawOrder gives the canonical list.
     */
    public static List<String> normalizeDrinkTypeList(List<String> rawOrder) {
        List<String> all = DrinkTypes.getDrinkTypeNames();
        List<String> normalized = new ArrayList<>(all.size());

        if (rawOrder != null) {
            for (String item : rawOrder) {
                // In the example, the check against all drops X and the check against normalized
                // drops the second C.
                if (all.contains(item) && !normalized.contains(item)) {
                    normalized.add(item);
                }
            }
        }

        // Appending what is left means a known name absent from the stored order still appears,
        // after the ordered ones.
        for (String item : all) {
            if (!normalized.contains(item)) {
                normalized.add(item);
            }
        }

        return normalized;
    }

    /**
     * Parses the stored JSON and normalizes it. It saves the result when the key was empty or the
     * stored text differs from the normalized JSON, so this read can write to the store.
     */
    public static List<String> getDrinkTypeOrder() {
        String raw = store.decodeString("drink_type_order", "");
        List<String> decoded = null;

        if (raw != null && !raw.isEmpty()) {
            try {
                // A parse failure leaves decoded null, which normalizeDrinkTypeList turns into the
                // canonical list.
                decoded = new com.google.gson.Gson().fromJson(raw, new com.google.gson.reflect.TypeToken<List<String>>(){}.getType());
            } catch (Exception ignored) {
            }
        }

        // When DrinkTypes.matchesPresetList accepts the decoded list, the canonical names replace
        // it before normalizing.
        List<String> normalized = normalizeDrinkTypeList(DrinkTypes.matchesPresetList(decoded) ? DrinkTypes.getDrinkTypeNames() : decoded);

        // The comparison is on JSON text, so any difference from Gson's output, even in spacing,
        // triggers a rewrite. After a rewrite the stored text equals the normalized JSON, so the
        // next read writes again only if normalizing gives a different list.
        if (raw == null || raw.isEmpty() || !new com.google.gson.Gson().toJson(normalized).equals(raw)) {
            store.encode("drink_type_order", new com.google.gson.Gson().toJson(normalized));
        }

        return normalized;
    }

    /**
     * Normalizes before saving, so unknown names are dropped and missing known names are appended
     * at the end.
     */
    public static void saveDrinkTypeOrder(List<String> order) {
        List<String> normalized = normalizeDrinkTypeList(order);
        store.encode("drink_type_order", new com.google.gson.Gson().toJson(normalized));
    }

    /**
     * Unlike normalizeDrinkTypeList, this keeps only known, distinct names from order and appends
     * nothing; null gives an empty list. Example: canonical [A, B, C] with [B, X, B] gives [B].
     */
    public static List<String> filterKnownDrinkTypes(List<String> order) {
        List<String> all = DrinkTypes.getDrinkTypeNames();
        List<String> filtered = new ArrayList<>();
        if (order == null) {
            return filtered;
        }
        for (String item : order) {
            if (all.contains(item) && !filtered.contains(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Filters the stored hidden list down to known names. It rewrites the key only when the key
     * already held non-empty text that differs from the filtered JSON, so a missing key stays
     * missing and reads as an empty list.
     */
    public static List<String> getHiddenDrinkTypes() {
        String raw = store.decodeString("drink_type_hidden", "");
        List<String> hidden = null;
        if (raw != null && !raw.isEmpty()) {
            try {
                hidden = new com.google.gson.Gson().fromJson(raw, new com.google.gson.reflect.TypeToken<List<String>>(){}.getType());
            } catch (Exception ignored) {
            }
        }
        hidden = filterKnownDrinkTypes(hidden);
        if (raw != null && !raw.isEmpty() && !new com.google.gson.Gson().toJson(hidden).equals(raw)) {
            store.encode("drink_type_hidden", new com.google.gson.Gson().toJson(hidden));
        }
        return hidden;
    }

    /**
     * Walks the normalized order and drops hidden names, so the result keeps the saved order; both
     * helpers it calls may write to the store.
     */
    public static List<String> getVisibleDrinkTypesInOrder() {
        List<String> hidden = getHiddenDrinkTypes();
        List<String> visible = new ArrayList<>();
        for (String item : getDrinkTypeOrder()) {
            if (!hidden.contains(item)) {
                visible.add(item);
            }
        }
        return visible;
    }

    /**
     * Returns hidden names in the saved order, not in the hidden list's own order. Example: order
     * [A, B, C] with hidden [C, A] gives [A, C].
     */
    public static List<String> getHiddenDrinkTypesInOrder() {
        List<String> hidden = getHiddenDrinkTypes();
        List<String> result = new ArrayList<>();
        for (String item : getDrinkTypeOrder()) {
            if (hidden.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * A name in both lists counts as visible, because removeAll strips it from the hidden side.
     * The order is saved as visible then hidden, and normalizing appends any known name missing
     * from both; that name is not in the hidden list, so it reads as visible.
     */
    public static void saveDrinkTypeLayout(List<String> visible, List<String> hidden) {
        List<String> safeVisible = filterKnownDrinkTypes(visible);
        List<String> safeHidden = filterKnownDrinkTypes(hidden);
        safeHidden.removeAll(safeVisible);

        // Example: canonical [A, B, C, D], visible [B], hidden [A, B]. safeHidden becomes [A],
        // order is [B, A], the saved order is [B, A, C, D], and hidden is saved as [A], so C and D
        // end up visible.
        List<String> order = new ArrayList<>(safeVisible.size() + safeHidden.size());
        order.addAll(safeVisible);
        order.addAll(safeHidden);
        saveDrinkTypeOrder(order);
        store.encode("drink_type_hidden", new com.google.gson.Gson().toJson(safeHidden));
    }

    /**
     * Removes both keys. The next getDrinkTypeOrder writes the canonical order back, while the
     * hidden key stays absent until saveDrinkTypeLayout runs.
     */
    public static void clearDrinkTypeSettings() {
        store.removeValueForKey("drink_type_order");
        store.removeValueForKey("drink_type_hidden");
    }

    /**
     * Values outside 0..2 read as 0, while the setter writes the mode unchanged.
     */
    public static int getWeightListSortMode() {
        int value = store.decodeInt("weight_list_sort_mode", 0);
        if (value < 0 || value > 2) {
            return 0;
        }
        return value;
    }

    public static void setWeightListSortMode(int mode) {
        store.encode("weight_list_sort_mode", mode);
    }

    /**
     * The methods from here to setNoteChanged are further names that delegate to the getters and
     * setters above, so each one reads or writes the same key and keeps its default.
     */
    public static boolean isPrivateDialogShown() {
        return isShowPrivateDialog();
    }

    public static String getLanguage() {
        return getAppLocale();
    }

    /**
     * Reads show_old_version, which defaults to false.
     */
    public static boolean isOldStyle() {
        return isShowOldVersion();
    }

    public static boolean isWeekStartSunday() {
        return isCalendarWeekStartSunday();
    }

    public static boolean isSundayFirstWeek() {
        return isCalendarWeekStartSunday();
    }

    public static boolean isShowAdjacentMonthDates() {
        return isShowCalendarAdjacentMonth();
    }

    public static boolean isCalendarAdjacentMonth() {
        return isShowCalendarAdjacentMonth();
    }

    /**
     * Both curve names read show_trend_arc, the key that setTrendArcShow and setShowTrendArc
     * write.
     */
    public static boolean isCurveLine() {
        return isShowTrendArc();
    }

    public static boolean isTrendCurveLine() {
        return isShowTrendArc();
    }

    public static void setShowTrendArc(boolean value) {
        setTrendArcShow(value);
    }

    /**
     * Chart values come from show_trend_num, which defaults to false.
     */
    public static boolean isShowChartValue() {
        return isShowTrendNum();
    }

    public static boolean isTrendShowValues() {
        return isShowTrendNum();
    }

    public static void setShowTrendNum(boolean value) {
        setTrendNumShow(value);
    }

    /** Trend lines fill days without a record ("show all dates"). */
    public static boolean isFillMissingDays() {
        return isShowTrendAllDate();
    }

    public static boolean isTrendFillEmptyDays() {
        return isShowTrendAllDate();
    }

    public static void setShowTrendAllDate(boolean value) {
        setTrendAllDateShow(value);
    }

    public static void setShowCalendarNum(boolean value) {
        setCalendarNumShow(value);
    }

    public static void setShowCalendarFirst(boolean value) {
        setCalendarShowFirst(value);
    }

    public static boolean isMonthCompareWithPrevious() {
        return isCalendarMonthChangeCompareType();
    }

    /**
     * Same key as isMultiProfileEnabled, defaulting to true.
     */
    public static boolean isSubProfileEnabled() {
        return isMultiProfileEnabled();
    }

    public static boolean isShareComprehensiveShowImages() {
        return isShareComprehensiveShowDietExerciseImages();
    }

    public static void setShareComprehensiveShowImages(boolean value) {
        setShareComprehensiveShowDietExerciseImages(value);
    }

    /**
     * The switch and expansion names share is_diet_calendar_expanded, which
     * initDefaultCalendarExpansion may set to true on a first launch.
     */
    public static boolean isDietCalendarSwitchOn() {
        return isDietCalendarExpanded();
    }

    public static void setDietCalendarSwitchOn(boolean value) {
        setDietCalendarExpanded(value);
    }

    public static boolean isExerciseCalendarSwitchOn() {
        return isExerciseCalendarExpanded();
    }

    public static void setExerciseCalendarSwitchOn(boolean value) {
        setExerciseCalendarExpanded(value);
    }

    /**
     * Reads is_diet_exercise_record_asc, not the widget sort key.
     */
    public static boolean isRecordSortAscending() {
        return isDietExerciseRecordAsc();
    }

    /**
     * Goes through getAnchorMode, so the 0-or-1 coercion applies here too.
     */
    public static int getIfAnchorMode() {
        return getAnchorMode();
    }

    public static void setIfAnchorMode(int mode) {
        setAnchorMode(mode);
    }

    /**
     * Goes through getTrendDefaultDisplay, so out-of-range values still read as 0.
     */
    public static int getTrendDefaultFilter() {
        return getTrendDefaultDisplay();
    }

    /**
     * Returns the record layout config string, which is null when the key is missing.
     */
    public static String getRecordTypeOrder() {
        return getRecordLayoutConfig();
    }

    /** A changed note marks the data as changed, so the next sync uploads it. */
    public static void setNoteChanged(boolean value) {
        setDataChange(value);
    }

    /**
     * No setter for this key exists in this class; isCalendarShowDailyAverage below returns the
     * same value.
     */
    public static boolean isShowDailyAverage() {
        return store.decodeBool("is_show_daily_average", false);
    }

    public static boolean isCalendarShowDailyAverage() {
        return isShowDailyAverage();
    }

    /**
     * These flags and modes have no setters here, so their defaults hold unless other code writes
     * the keys through the public store field.
     */
    public static boolean isCompactMode() {
        return store.decodeBool("is_compact_mode", false);
    }

    public static boolean isCalendarAltLayout() {
        return store.decodeBool("is_calendar_alt_layout", false);
    }

    /**
     * Defaults to 1, unlike the nearby mode ints, which default to 0.
     */
    public static int getListStyle() {
        return store.decodeInt("list_style", 1);
    }

    public static int getSameDayMode() {
        return store.decodeInt("same_day_mode", 0);
    }

    public static int getWeightFilter() {
        return store.decodeInt("weight_filter", 0);
    }

    /** 1 counts days since the first record, 0 counts recorded points. */
    public static int getRecordDayMode() {
        return store.decodeInt("record_day_mode", 0);
    }

    public static void setRecordDayMode(int mode) {
        store.encode("record_day_mode", mode);
    }

    /**
     * Delegates to getRecordDayMode, so both names read record_day_mode.
     */
    public static int getTrendDaysMode() {
        return getRecordDayMode();
    }

    public static int getCustomQuickAmount() {
        return store.decodeInt("custom_quick_amount", 0);
    }

    /**
     * Same parse-or-empty handling as getCustomDrinkAmounts, on the recent_quick_amounts key,
     * which no method in this class writes.
     */
    public static List<Integer> getRecentQuickAmounts() {
        String json = store.decodeString("recent_quick_amounts", "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<Integer> list = new com.google.gson.Gson().fromJson(json,
                    new com.google.gson.reflect.TypeToken<List<Integer>>() {
                    }.getType());
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * A single int that defaults to 0 and is stored exactly as passed.
     */
    public static int getTodayDrinkAmount() {
        return store.decodeInt("today_drink_amount", 0);
    }

    public static void setTodayDrinkAmount(int amount) {
        store.encode("today_drink_amount", amount);
    }

    /**
     * These weekly weight keys are separate from the widget weekly weight keys above. The strings
     * default to empty and store null as empty.
     */
    public static String getWeeklyWeightCache() {
        return store.decodeString("weekly_weight_cache", "");
    }

    public static void setWeeklyWeightCache(String json) {
        store.encode("weekly_weight_cache", json == null ? "" : json);
    }

    public static String getWeeklyWeightChange() {
        return store.decodeString("weekly_weight_change", "");
    }

    public static void setWeeklyWeightChange(String change) {
        store.encode("weekly_weight_change", change == null ? "" : change);
    }

    /**
     * Defaults to true, the opposite of isWidgetLastWeeklyWeightWeekStartSunday's default.
     */
    public static boolean getWeeklyWeightSundayFirst() {
        return store.decodeBool("weekly_weight_sunday_first", true);
    }

    public static void setWeeklyWeightSundayFirst(boolean value) {
        store.encode("weekly_weight_sunday_first", value);
    }
}

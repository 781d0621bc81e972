/*
 * Static helpers shared across the app, many reading the Application held by WeightApp.instance
 * and the profile kept in UserSettings and AppPreferences. Weights are kept in jin and converted
 * only at the edges: jinToUnit and unitToJin switch on the weight unit code, and the BigDecimal
 * wrappers round half-up to the unit's decimal places. Body figures such as BMI, standard weight,
 * BMR, body fat and water combine a stored weight with height, sex and age from UserSettings.
 * Theme lookups index three parallel resource arrays by style code minus 1000. Many methods only
 * delegate to another under a second name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.ui.widget.SmallTargetWidget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers. Weights are stored in jin (0.5 kg); the user's unit is UserSettings'
 * weight unit: 1 jin, 2 kg, 3 pound.
 */
public class AppUtil {
    /** Jin per pound: 150 lb * 0.9071847 * 0.5 = 68.04 kg. */
    public static final double JIN_PER_POUND = 0.9071847d;

    /** Theme colours by app style code - 1000 (1000 is the default green). */
    public static final int[] THEME_COLORS = {
            R.color.theme_green_color, R.color.theme_red_color, R.color.theme_orange_color,
            R.color.theme_pink_color, R.color.theme_blue_color, R.color.theme_gray_color,
            R.color.theme_black_color, R.color.theme_lakeblue_color, R.color.theme_vip_green_color,
            R.color.theme_vip_purple_color, R.color.theme_vip_brown_color,
            R.color.theme_vip_pink_color, R.color.theme_vip_blue_color,
            R.color.theme_vip_red_color, R.color.theme_vip_sunglow_color,
            R.color.theme_old_green_color, R.color.theme_old_red_color,
            R.color.theme_old_orange_color, R.color.theme_old_pink_color,
            R.color.theme_old_blue_color, R.color.theme_old_gray_color,
            R.color.theme_old_black_color, R.color.theme_old_lakeblue_color,
            R.color.theme_old_vip_green_color, R.color.theme_old_vip_purple_color,
            R.color.theme_old_vip_brown_color, R.color.theme_old_vip_pink_color,
            R.color.theme_old_vip_blue_color, R.color.theme_old_vip_red_color,
            R.color.theme_old_vip_sunglow_color, R.color.theme_mint_color,
            R.color.theme_lavender_color, R.color.theme_coral_color, R.color.theme_matcha_color,
            R.color.theme_mistyblue_color, R.color.theme_honey_color, R.color.theme_peach_color,
            R.color.theme_bubble_color, R.color.theme_midnight_color, R.color.theme_cyber_color,
            R.color.theme_emerald_color, R.color.theme_wine_color, R.color.theme_mod_diet_color,
            R.color.theme_mod_exercise_color, R.color.theme_mod_drink_color,
            R.color.theme_mod_sleep_color, R.color.theme_mod_fasting_color,
            R.color.theme_mod_defecate_color
    };

    /**
     * Light variants follow the same order as THEME_COLORS and THEME_STYLES, so one style code
     * selects matching entries from all three arrays.
     */
    public static final int[] THEME_LIGHT_COLORS = {
            R.color.theme_green_color_light, R.color.theme_red_color_light,
            R.color.theme_orange_color_light, R.color.theme_pink_color_light,
            R.color.theme_blue_color_light, R.color.theme_gray_color_light,
            R.color.theme_black_color_light, R.color.theme_lakeblue_color_light,
            R.color.theme_vip_green_color_light, R.color.theme_vip_purple_color_light,
            R.color.theme_vip_brown_color_light, R.color.theme_vip_pink_color_light,
            R.color.theme_vip_blue_color_light, R.color.theme_vip_red_color_light,
            R.color.theme_vip_sunglow_color_light, R.color.theme_old_green_color_light,
            R.color.theme_old_red_color_light, R.color.theme_old_orange_color_light,
            R.color.theme_old_pink_color_light, R.color.theme_old_blue_color_light,
            R.color.theme_old_gray_color_light, R.color.theme_old_black_color_light,
            R.color.theme_old_lakeblue_color_light, R.color.theme_old_vip_green_color_light,
            R.color.theme_old_vip_purple_color_light, R.color.theme_old_vip_brown_color_light,
            R.color.theme_old_vip_pink_color_light, R.color.theme_old_vip_blue_color_light,
            R.color.theme_old_vip_red_color_light, R.color.theme_old_vip_sunglow_color_light,
            R.color.theme_mint_color_light, R.color.theme_lavender_color_light,
            R.color.theme_coral_color_light, R.color.theme_matcha_color_light,
            R.color.theme_mistyblue_color_light, R.color.theme_honey_color_light,
            R.color.theme_peach_color_light, R.color.theme_bubble_color_light,
            R.color.theme_midnight_color_light, R.color.theme_cyber_color_light,
            R.color.theme_emerald_color_light, R.color.theme_wine_color_light,
            R.color.theme_mod_diet_color_light, R.color.theme_mod_exercise_color_light,
            R.color.theme_mod_drink_color_light, R.color.theme_mod_sleep_color_light,
            R.color.theme_mod_fasting_color_light, R.color.theme_mod_defecate_color_light
    };

    /** Themes by app style code - 1000, in the order of THEME_COLORS. */
    public static final int[] THEME_STYLES = {
            R.style.AppTheme_Green, R.style.AppTheme_Red, R.style.AppTheme_Orange, R.style.AppTheme_Pink,
            R.style.AppTheme_Blue, R.style.AppTheme_Gray, R.style.AppTheme_Black, R.style.AppTheme_LakeBlue,
            R.style.AppTheme_VipGreen, R.style.AppTheme_VipPurple, R.style.AppTheme_VipBrown,
            R.style.AppTheme_VipPink, R.style.AppTheme_VipBlue, R.style.AppTheme_VipRed,
            R.style.AppTheme_VipSunglow, R.style.AppTheme_GreenOld, R.style.AppTheme_RedOld,
            R.style.AppTheme_OrangeOld, R.style.AppTheme_PinkOld, R.style.AppTheme_BlueOld,
            R.style.AppTheme_GrayOld, R.style.AppTheme_BlackOld, R.style.AppTheme_LakeBlueOld,
            R.style.AppTheme_VipGreenOld, R.style.AppTheme_VipPurpleOld, R.style.AppTheme_VipBrownOld,
            R.style.AppTheme_VipPinkOld, R.style.AppTheme_VipBlueOld, R.style.AppTheme_VipRedOld,
            R.style.AppTheme_VipSunglowOld, R.style.AppTheme_Mint, R.style.AppTheme_Lavender,
            R.style.AppTheme_Coral, R.style.AppTheme_Matcha, R.style.AppTheme_Mistyblue,
            R.style.AppTheme_Honey, R.style.AppTheme_Peach, R.style.AppTheme_Bubble,
            R.style.AppTheme_Midnight, R.style.AppTheme_Cyber, R.style.AppTheme_Emerald,
            R.style.AppTheme_Wine, R.style.AppTheme_ModDiet, R.style.AppTheme_ModExercise,
            R.style.AppTheme_ModDrink, R.style.AppTheme_ModSleep, R.style.AppTheme_ModFasting,
            R.style.AppTheme_ModDefecate
    };

    public static Application getApplication() {
        return WeightApp.instance;
    }

    public static Context getContext() {
        return WeightApp.instance;
    }

    public static String getAppPackageName() {
        return getContext().getPackageName();
    }

    /**
     * finishAffinity closes the current activity and those below it in its task with the same
     * affinity; with no app instance or no current activity, nothing happens.
     */
    public static void exitApp() {
        WeightApp app = WeightApp.instance;
        if (app != null && app.currentActivity != null) {
            app.currentActivity.finishAffinity();
        }
    }

    // ---------------------------------------------------------------- weight units

    /** Decimal places of the current unit. */
    public static int getWeightScale() {
        // Unit codes other than 2 and 3, including an unset code, fall back to jin.
        switch (UserSettings.getWeightUnit()) {
            case 2:
                return UserSettings.getPointKg();
            case 3:
                return UserSettings.getPointPound();
            default:
                return UserSettings.getPointJin();
        }
    }

    public static int getDecimalScale() {
        return getWeightScale();
    }

    public static String getWeightUnitName() {
        switch (UserSettings.getWeightUnit()) {
            case 2:
                return getContext().getString(R.string.kg);
            case 3:
                return getContext().getString(R.string.pound);
            default:
                return getContext().getString(R.string.jin);
        }
    }

    public static String getWeightUnit() {
        return getWeightUnitName();
    }

    /** A stored (jin) value in the user's unit, unrounded. */
    public static double jinToUnit(double jin) {
        switch (UserSettings.getWeightUnit()) {
            case 2:
                // Example: 131 jin is 65.5 kg, and 100 jin is 100 / 0.9071847, which is 110.23 lb.
                return jin * 0.5d;
            case 3:
                return jin / JIN_PER_POUND;
            default:
                return jin;
        }
    }

    /** A value in the user's unit back to jin, unrounded. */
    public static double unitToJin(double value) {
        switch (UserSettings.getWeightUnit()) {
            case 2:
                return value * 2d;
            case 3:
                // Example: 150 lb times 0.9071847 is 136.08 jin, and 65.5 kg gives 131 jin.
                return value * JIN_PER_POUND;
            default:
                return value;
        }
    }

    /** A stored weight shown in the user's unit at the unit's scale. */
    public static BigDecimal convertWeightDefaultScale(float jin) {
        // Converts before rounding, so rounding happens once, in the display unit; 131 jin shown
        // in kg at one decimal is 65.5.
        return BigDecimal.valueOf(jinToUnit(jin)).setScale(getWeightScale(), BigDecimal.ROUND_HALF_UP);
    }

    /**
     * This one-argument form converts jin to the display unit, while the two-argument overload
     * below converts the other way.
     */
    public static BigDecimal convertWeight(float jin) {
        return convertWeightDefaultScale(jin);
    }

    /** A value entered in the user's unit, converted to the stored jin at the given scale. */
    public static BigDecimal convertWeight(float displayValue, int scale) {
        // Example: 150 entered with pound as the unit and scale 1 gives 136.1 jin.
        return BigDecimal.valueOf(unitToJin(displayValue)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal toDisplayWeight(float jin) {
        return convertWeightDefaultScale(jin);
    }

    public static BigDecimal toDisplayWeight(Float jin) {
        // A null weight shows as 0 at the current unit's scale.
        return convertWeightDefaultScale(jin == null ? 0f : jin);
    }

    public static BigDecimal toBigDecimal(float jin) {
        return convertWeightDefaultScale(jin);
    }

    /**
     * Rounds half-up without any unit conversion.
     */
    public static BigDecimal scaleWeight(float value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal round(float value) {
        return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    public static boolean isEqualWithScale(float a, float b, int scale) {
        // Compares after rounding, so 65.44 and 65.36 at scale 1 both become 65.4 and count as
        // equal.
        return scaleWeight(a, scale).compareTo(scaleWeight(b, scale)) == 0;
    }

    /** "65.50" gives "65.5", "65.0" gives "65". */
    public static String trimTrailingZeros(String value) {
        // Text without a dot, or in exponent form, is returned unchanged, since stripping zeros
        // there would change the value: "100" would become "1" and "1.0E10" would become "1.0E1".
        if (value == null || !value.contains(".") || value.contains("e") || value.contains("E")) {
            return value;
        }
        // Removes only the zeros at the end, then the dot if nothing is left after it.
        String s = value.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    public static String formatNumber(String value) {
        return trimTrailingZeros(value);
    }

    // ---------------------------------------------------------------- body figures

    /** BMI from a stored (jin) weight and the profile height, one decimal; 0 without a height. */
    public static float getBmi(float jin) {
        return (float) getBmiAsDouble(jin);
    }

    public static double getBmiAsDouble(float jin) {
        float heightCm = UserSettings.getHeightPrecise();
        // A height of zero or less, or a weight of zero or less, gives 0 instead of dividing by
        // zero.
        if (heightCm <= 0 || jin <= 0) {
            return 0;
        }
        double m = heightCm / 100d;
        // Example: 130 jin at 170 cm is 65 kg over 2.89 square metres, 22.49, rounded half-up to
        // 22.5.
        return BigDecimal.valueOf(jin * 0.5d / (m * m)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Standard weight in jin: (height - 80) * 0.7 kg for men, (height - 70) * 0.6 kg for women. */
    public static float getBaseWeight() {
        float height = UserSettings.getHeightPrecise();
        if (height <= 0) {
            return 0f;
        }
        // Sex code 1 takes the first formula. Example: 170 cm gives (170 - 80) * 0.7 = 63 kg, or
        // 126 jin; any other code gives (170 - 70) * 0.6 = 60 kg, or 120 jin.
        double kg = UserSettings.getSex() == 1 ? (height - 80) * 0.7d : (height - 70) * 0.6d;
        // Doubled to jin, and clamped at 0 for heights below the formula's offset.
        return (float) Math.max(kg * 2d, 0d);
    }

    /** Standard weight in the user's unit. */
    public static BigDecimal getIdealWeight() {
        return convertWeightDefaultScale(getBaseWeight());
    }

    /**
     * Weight limits, in the user's display unit, between thin, normal, overweight and obese for
     * BMI 18.5, 24 and 28; null without a height.
     */
    public static float[] getBmiRanges() {
        float heightCm = UserSettings.getHeightPrecise();
        if (heightCm <= 0) {
            return null;
        }
        // Each limit is a BMI times the height in metres squared, doubled to jin, then shown in
        // the user's unit. Example: at 170 cm, 18.5 * 2.89 = 53.465 kg, or 106.93 jin.
        double m2 = (heightCm / 100d) * (heightCm / 100d);
        return new float[]{
                convertWeightDefaultScale((float) (18.5d * m2 * 2d)).floatValue(),
                convertWeightDefaultScale((float) (24d * m2 * 2d)).floatValue(),
                convertWeightDefaultScale((float) (28d * m2 * 2d)).floatValue()};
    }

    /** Mifflin-St Jeor BMR in kcal from a stored (jin) weight; never negative. */
    public static int calculateBmr(float jin) {
        int age = UserSettings.syncAge();
        // Weight in kg is jin * 0.5, and the sex term is +5 for code 1 and -161 otherwise.
        // Example: 130 jin, 170 cm, age 30 and code 1 give 650 + 1062.5 - 150 + 5 = 1567.5,
        // rounded to 1568.
        double bmr = 10.0 * jin * 0.5d + 6.25 * UserSettings.getHeightPrecise() - 5.0 * age
                + (UserSettings.getSex() == 1 ? 5 : -161);
        return (int) Math.round(Math.max(bmr, 0));
    }

    /** Body-fat percentage estimated from BMI, age and sex (Deurenberg), one decimal. */
    public static float estimateBodyFat(float jin) {
        double bmi = getBmiAsDouble(jin);
        // Without a height or a positive weight, BMI is 0 and body fat is returned as 0.
        if (bmi <= 0) {
            return 0f;
        }
        // Example: BMI 22.5, age 30 and sex code 1 give 27 + 6.9 - 10.8 - 5.4 = 17.7; negative
        // estimates are raised to 0.
        double fat = 1.2d * bmi + 0.23d * UserSettings.syncAge() - 10.8d * (UserSettings.getSex() == 1 ? 1 : 0) - 5.4d;
        return BigDecimal.valueOf(Math.max(fat, 0d)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float calculateBodyFat(float jin) {
        return estimateBodyFat(jin);
    }

    public static float estimateDefaultBodyFat(float jin) {
        return estimateBodyFat(jin);
    }

    /** Recommended daily water in ml: 30 ml per kg. */
    public static int getWaterGoal(float jin) {
        if (jin <= 0) {
            return 0;
        }
        // Example: 130 jin is 65 kg, and 65 times 30 gives 1950 ml.
        return (int) Math.round(jin * 0.5d * 30d);
    }

    // ---------------------------------------------------------------- membership

    /** True for any membership tier (role 1 AI, 2 basic). */
    public static boolean isGenderSet() {
        // Any role above 0 counts; isVip and isMaleGender below return exactly this value.
        return UserSettings.getRole() > 0;
    }

    public static boolean isVip() {
        return isGenderSet();
    }

    public static boolean isMaleGender() {
        return isGenderSet();
    }

    /** True for the AI tier, the highest one. */
    public static boolean isPremiumTheme() {
        // Only role 1 passes; role 2 and any other positive role do not.
        return UserSettings.getRole() == 1;
    }

    public static int getSexCodeOrDefault(Integer code) {
        return code == null ? 0 : code;
    }

    public static boolean canShowNewFeature() {
        return isChineseRegion(getContext());
    }

    public static boolean isChineseRegion(Context context) {
        // Only the language of the first configured locale is checked, so any zh locale passes
        // whatever its country; without a context, the JVM default locale is used.
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0)
                : Locale.getDefault();
        return "zh".equals(locale.getLanguage());
    }

    // ---------------------------------------------------------------- theme

    public static int getColorResForTheme(int appStyle) {
        int index = appStyle - 1000;
        // Example: style 1003 gives index 3, the pink entry. Codes below 1000, or past the array
        // end, fall back to the first entry. Each lookup checks only its own array's length.
        return index >= 0 && index < THEME_COLORS.length ? THEME_COLORS[index] : THEME_COLORS[0];
    }

    public static int getStyleResForTheme(int appStyle) {
        int index = appStyle - 1000;
        return index >= 0 && index < THEME_STYLES.length ? THEME_STYLES[index] : THEME_STYLES[0];
    }

    public static int getLightColorResForTheme(int appStyle) {
        int index = appStyle - 1000;
        return index >= 0 && index < THEME_LIGHT_COLORS.length ? THEME_LIGHT_COLORS[index] : THEME_LIGHT_COLORS[0];
    }

    public static int getCurrentThemeColorRes() {
        return getColorResForTheme(UserSettings.getAppStyle());
    }

    public static int getThemeColor(Context context) {
        // Resolves the resource id to a colour value; a null context falls back to the application
        // context.
        return ContextCompat.getColor(context != null ? context : getContext(), getCurrentThemeColorRes());
    }

    public static int getThemeColorOf(FragmentActivity activity) {
        // Returns the colour resource id, not a resolved colour, and does not use the activity.
        return getCurrentThemeColorRes();
    }

    public static int getThemeAccentColor(Context context) {
        return getThemeColor(context);
    }

    public static int getThemeTextColor(Context context) {
        return getThemeColor(context);
    }

    public static int getWidgetTextColor(Context context) {
        return getThemeColor(context);
    }

    public static int getWidgetTintColor(Context context) {
        return getThemeColor(context);
    }

    public static int getWidgetBackgroundRes() {
        return SmallTargetWidget.getBackgroundResource();
    }

    public static int getTargetIconBackground() {
        return R.drawable.ic_target_icon_bg;
    }

    public static int getSmallTargetProgressBar() {
        return R.drawable.small_target_progress_bar;
    }

    public static int getGoalProgressLayout() {
        return R.layout.widget_goal_progress;
    }

    public static int getTargetWidgetLayout() {
        return R.layout.widget_target;
    }

    public static int getSmallTargetWidgetLayout() {
        return R.layout.widget_small_target;
    }

    public static int getPeriodColor(int status) {
        // Statuses 1 and 2 each pick their own colour; any other status gets the plain period
        // colour.
        switch (status) {
            case 1:
                return R.color.period_ovulation_color;
            case 2:
                return R.color.safe_period_color;
            default:
                return R.color.period_color;
        }
    }

    // ---------------------------------------------------------------- icons and lists

    public static int getGoodEmojiRes() {
        int icon = EmojiIcons.goodEmojiIcon(AppPreferences.getShowEmojiType());
        // A 0 from EmojiIcons means no icon for the chosen type, so the first good icon is used
        // instead; the bad and same helpers below work the same way.
        return icon != 0 ? icon : R.mipmap.ic_emoji_good_1;
    }

    public static int getBadEmojiRes() {
        int icon = EmojiIcons.badEmojiIcon(AppPreferences.getShowEmojiType());
        return icon != 0 ? icon : R.mipmap.ic_emoji_bad_1;
    }

    public static int getSameEmojiRes() {
        int icon = EmojiIcons.sameEmojiIcon(AppPreferences.getShowEmojiType());
        return icon != 0 ? icon : R.mipmap.ic_emoji_same_1;
    }

    /** Weight went up: rain; down: sun. */
    public static int getIncreaseIcon() {
        return R.mipmap.ic_rain;
    }

    public static int getDecreaseIcon() {
        return R.mipmap.ic_sun;
    }

    public static int getEqualIcon() {
        return R.mipmap.ic_home_trend_equals;
    }

    public static boolean isTextDisplayMode() {
        String config = AppPreferences.getMainTabConfig();
        // A plain substring test on the stored JSON, so it matches only when the key and value are
        // written exactly this way, with no spaces around the colon.
        return config != null && config.contains("\"displayMode\":\"text\"");
    }

    public static int getListStyle() {
        return AppPreferences.getListStyle();
    }

    public static int getTitleResForTab(String tab) {
        // A null or unknown tab key gives 0, which is never a valid Android resource id, so
        // callers can test for it.
        if (tab == null) {
            return 0;
        }
        switch (tab) {
            case "home":
                return R.string.tab_home;
            case "trend":
                return R.string.tab_trend;
            case "calendar":
                return R.string.calendar;
            case "record":
                return R.string.record;
            case "mine":
                return R.string.tab_mine;
            default:
                return 0;
        }
    }

    public static List<String> getDietMealNames() {
        Context c = getContext();
        // Builds a new mutable list on each call, in the order breakfast, lunch, dinner, afternoon
        // tea, night snack, snacks, fruit, fitness.
        return new ArrayList<>(Arrays.asList(c.getString(R.string.diet_breakfast), c.getString(R.string.diet_lunch),
                c.getString(R.string.diet_dinner), c.getString(R.string.diet_afternoon_tea),
                c.getString(R.string.diet_night_snack), c.getString(R.string.diet_snacks),
                c.getString(R.string.diet_fruit), c.getString(R.string.diet_fitness)));
    }

    /** Meal by hour of day: before 10 breakfast, 10-14 lunch, 14-17 afternoon tea, 17-21 dinner. */
    public static String getMealNameByTime(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // The hour follows the device's default time zone.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int res;
        // Hours 4 to 9 are breakfast, and the night-snack branch takes both 21 to 23 and 0 to 3.
        // Example: 13:30 gives lunch and 02:00 gives night snack.
        if (hour >= 4 && hour < 10) {
            res = R.string.diet_breakfast;
        } else if (hour >= 10 && hour < 14) {
            res = R.string.diet_lunch;
        } else if (hour >= 14 && hour < 17) {
            res = R.string.diet_afternoon_tea;
        } else if (hour >= 17 && hour < 21) {
            res = R.string.diet_dinner;
        } else {
            res = R.string.diet_night_snack;
        }
        return getContext().getString(res);
    }

    public static int getFoodIcon(String mealType) {
        Context c = getContext();
        // Labels are tested in this order with contains against the localized strings, so the
        // first label found in mealType wins; night snack is tested before snacks.
        if (mealType == null) return R.mipmap.ic_food_default;
        if (mealType.contains(c.getString(R.string.diet_breakfast))) return R.mipmap.ic_food_breakfast;
        if (mealType.contains(c.getString(R.string.diet_lunch))) return R.mipmap.ic_food_lunch;
        if (mealType.contains(c.getString(R.string.diet_afternoon_tea))) return R.mipmap.ic_food_afternoon;
        if (mealType.contains(c.getString(R.string.diet_dinner))) return R.mipmap.ic_food_dinner;
        if (mealType.contains(c.getString(R.string.diet_night_snack))) return R.mipmap.ic_food_night;
        if (mealType.contains(c.getString(R.string.diet_fruit))) return R.mipmap.ic_food_fruit;
        if (mealType.contains(c.getString(R.string.diet_fitness))) return R.mipmap.ic_food_fitness;
        if (mealType.contains(c.getString(R.string.diet_snacks))) return R.mipmap.ic_food_snacks;
        return R.mipmap.ic_food_default;
    }

    public static int getFoodIconNoLabel(String mealType) {
        return getFoodIcon(mealType);
    }

    /** Preset exercises: name string, MET, type (0 aerobic, 1 strength); names read in the app language. */
    public static final Object[][] PRESET_EXERCISES = {
            {R.string.exercise_running, 8.0, 0}, {R.string.exercise_walking, 4.3, 0}, {R.string.exercise_cycling, 6.8, 0},
            {R.string.exercise_swimming, 7.0, 0}, {R.string.exercise_rope_skipping, 11.0, 0}, {R.string.workout_stair_climbing, 8.0, 0},
            {R.string.exercise_dancing, 5.0, 0}, {R.string.exercise_badminton, 5.5, 0}, {R.string.exercise_basketball, 6.5, 0},
            {R.string.exercise_football, 7.0, 0}, {R.string.exercise_yoga, 2.5, 1}, {R.string.exercise_pilates, 3.0, 1},
            {R.string.workout_strength_training, 5.0, 1}, {R.string.exercise_push_ups, 3.8, 1}, {R.string.workout_situps, 3.8, 1},
            {R.string.workout_squat, 5.0, 1}, {R.string.workout_plank, 3.8, 1}};

    public static List<String> getExerciseNames() {
        List<String> names = new ArrayList<>();
        for (ExerciseTag tag : getExerciseTags()) {
            names.add(tag.name);
        }
        return names;
    }

    public static List<ExerciseTag> getExerciseTags() {
        List<ExerciseTag> tags = new ArrayList<>();
        Context c = ContextUtil.getLocalizedContext(getContext());
        for (Object[] e : PRESET_EXERCISES) {
            ExerciseTag tag = new ExerciseTag();
            // Each row must be an Integer string id, a Double MET and an Integer type. A row
            // written with 8 instead of 8.0 would box to Integer and fail the Double cast here.
            tag.name = c.getString((Integer) e[0]);
            tag.met = (Double) e[1];
            tag.type = (Integer) e[2];
            tags.add(tag);
        }
        return tags;
    }

    /**
     * Recorded periods plus three predicted ones after the latest start, each cycleDays apart and
     * menstruationDays long; predictions are marked isPreview.
     */
    public static List<Period> buildPredictedPeriods(Map<String, Period> periodsByDate, long bufferDate,
                                                     int menstruationDays, int cycleDays, int totalDays) {
        List<Period> result = new ArrayList<>();
        if (periodsByDate == null || periodsByDate.isEmpty()) {
            return result;
        }
        // All recorded entries are returned, including deleted ones; deleteFlag only matters when
        // choosing the latest start.
        result.addAll(periodsByDate.values());
        Period latest = null;
        for (Period p : result) {
            // startDate strings are compared as text, so the latest is chosen correctly only when
            // the date format sorts in time order.
            if (p.deleteFlag == 0 && p.startDate != null
                    && (latest == null || p.startDate.compareTo(latest.startDate) > 0)) {
                latest = p;
            }
        }
        // Without a usable latest period, or with a non-positive cycle or period length, only the
        // recorded entries come back.
        if (latest == null || cycleDays <= 0 || menstruationDays <= 0) {
            return result;
        }
        long start = DateUtils.getDayBounds(latest.startDate)[0];
        // A bufferDate later than the latest start moves the base of the predictions forward.
        if (bufferDate > start) {
            start = bufferDate;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        for (int i = 0; i < 3; i++) {
            // The same calendar is advanced on each pass, so with cycleDays 28 the predictions
            // start 28, 56 and 84 days after the base.
            cal.add(Calendar.DATE, cycleDays);
            Period p = new Period();
            p.isPreview = true;
            p.startDate = DateUtils.formatSlashDate(cal.getTimeInMillis());
            Calendar end = (Calendar) cal.clone();
            // The end day counts the start day itself, so with menstruationDays 5 the period ends
            // four days after it starts.
            end.add(Calendar.DATE, menstruationDays - 1);
            p.endDate = DateUtils.formatSlashDate(end.getTimeInMillis());
            result.add(p);
        }
        return result;
    }

    // ---------------------------------------------------------------- text and parsing

    public static boolean equalsNullSafe(String a, String b) {
        // Null counts as an empty string, so null and "" compare equal.
        return TextUtils.equals(a == null ? "" : a, b == null ? "" : b);
    }

    public static boolean isEqual(String a, String b) {
        return equalsNullSafe(a, b);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** "abcdef@x.com" gives "ab****@x.com". */
    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            return email;
        }
        int at = email.indexOf('@');
        String name = email.substring(0, at);
        // Keeps two leading characters, or one when the part before the '@' has two or fewer, so a
        // local part "ab" becomes "a****". Everything from the first '@' onward is kept.
        String shown = name.length() <= 2 ? name.substring(0, 1) : name.substring(0, 2);
        return shown + "****" + email.substring(at);
    }

    public static String replaceNewlines(String text) {
        // CR LF pairs are replaced first so each pair becomes one space, not two; a lone CR is
        // left as it is, and null gives "".
        return text == null ? "" : text.replace("\r\n", " ").replace('\n', ' ');
    }

    public static String formatRemark(String remark) {
        return replaceNewlines(remark).trim();
    }

    /** A JSON array of strings, or an empty list for null, empty or invalid text. */
    public static ArrayList<String> parseList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // A new Gson is made on each call. A JSON null yields a null list, which is replaced
            // by an empty one, and any parse error is caught.
            ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static ArrayList<String> parseImageList(String json) {
        return parseList(json);
    }

    public static ArrayList<String> parseStringList(String json) {
        return parseList(json);
    }

    public static <T> ArrayList<T> parseListOf(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // TypeToken.getParameterized builds ArrayList of the given class at run time, because
            // the erased T alone cannot tell Gson the element class.
            ArrayList<T> list = new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static ArrayList<ShapeImage> parseShapeImages(String json) {
        return parseListOf(json, ShapeImage.class);
    }

    // ---------------------------------------------------------------- UI

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view's window token is used so the keyboard can
            // still be hidden.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Photo picker results are handled by the picker's own callbacks; nothing else to do. */
    public static void handlePhotoResult(int requestCode, Intent data) {
    }
}

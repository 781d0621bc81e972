/*
 * Builds the plain-text share message for one selected day from weight, diet, exercise and drink
 * records, taking every label from Android string resources. buildShareText is the entry point. It
 * keeps the weights on or before the selected day, sorted newest first, and passes that list to
 * the streak, start-weight, change and comparison helpers. Diet, exercise and drink sections are
 * added only when includePrivacy is set and their list is non-empty, each after a separator line.
 * Days are date strings compared by string order with CalendarUtils.formatLogicalDate output, so
 * both formats must match exactly and sort chronologically.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.DietFood.DietFoodGroup;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.util.WeightGoalHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShareTextFormatter {

    /**
     * Returns an empty string when context is null. Otherwise one StringBuilder is filled top to
     * bottom: the header with the day count and streak, a separator, the weight block, the
     * optional private sections, then a hashtag line. total and goal only size the separator, and
     * dateTime alone decides which records count.
     */
    public static String buildShareText(Context context, Paint separatorPaint, long dateTime, String dateLable, List<Weight> allWeights, List<Diet> diets, List<Exercise> exercises, List<Drink> drinks, boolean includePrivacy, int total, int goal) {
        if (context == null) {
        	return "";
        }
        String str = CalendarUtils.formatSlashDate(dateTime);
        String separator = ShareImages.fitSeparator(separatorPaint, total, goal);
        // Chooses "today" wording over "selected date" wording for the weight, diet and exercise
        // titles.
        boolean isSelectedToday = str.equals(CalendarUtils.formatSlashDate(System.currentTimeMillis()));
        // Index 0 of this list is the latest record up to the selected day.
        List<Weight> weightsUpTo = filterWeightsUpTo(allWeights, str);
        StringBuilder sb = new StringBuilder();
        if (weightsUpTo.isEmpty()) {
            sb.append(context.getString(R.string.share_text_date, dateLable));
        } else {
            // activeDayCount counts distinct logical days with a record. The streak ends on the
            // selected day or on the day before, and its text and check mark appear only when it
            // is at least one.
            int activeDayCount = countDistinctDays(weightsUpTo);
            int continuousDays = countClockInDays(weightsUpTo, str);
            sb.append(context.getString(R.string.share_text_header, dateLable, activeDayCount));
            if (continuousDays > 0) {
                sb.append(context.getString(R.string.share_clock_in_days, continuousDays));
                sb.append("✅");
            }
        }
        sb.append('\n').append(separator).append('\n');
        Weight dayLatest = weightsUpTo.isEmpty() ? null : weightsUpTo.get(0);
        if (dayLatest != null) {
            // findStartWeight needs the non-empty list that this branch guarantees.
            float baseline = findStartWeight(weightsUpTo, str);
            sb.append(context.getString(R.string.share_initial_weight_value, formatWeight(baseline))).append('\n');
            Double target = WeightGoalHelper.getTargetWeight();
            if (target != null && target > 0) {
                sb.append(context.getString(R.string.share_target_weight_value, formatWeight(target.floatValue()))).append('\n');
            }
            // Sign and size are printed separately. With a latest weight of 70.0 and a baseline of
            // 72.5, the change is -2.5, so signPrefix gives "-" and formatWeight shows 2.5.
            float change = dayLatest.weight - baseline;
            sb.append(context.getString(R.string.share_weight_change_value, signPrefix(change), formatWeight(Math.abs(change)))).append('\n');
            sb.append(separator).append('\n');
            // False when the latest record comes from an earlier day. That record then gets the
            // "recent weight" title, and describeWeightComparison skips the day-to-day delta.
            boolean isRawLatestToday = str.equals(CalendarUtils.formatLogicalDate(dayLatest.createTime));
            sb.append(context.getString(isRawLatestToday ? (isSelectedToday ? R.string.share_today_weight_title : R.string.share_selected_date_weight_title) : R.string.share_recent_weight_title)).append('\n');
            sb.append(formatWeight(dayLatest.weight)).append('\n');
            String comparison = describeWeightComparison(context, weightsUpTo, dayLatest, target, isRawLatestToday, str);
            if (!TextUtils.isEmpty(comparison)) {
                sb.append(comparison).append('\n');
            }
        } else {
            sb.append(context.getString(isSelectedToday ? R.string.share_today_weight_title : R.string.share_selected_date_weight_title)).append('\n').append(context.getString(R.string.share_no_record)).append('\n');
        }
        // A null or empty section is skipped together with its separator, so the no-record
        // branches inside the append methods are never reached from here.
        if (includePrivacy) {
            if (diets != null && !diets.isEmpty()) {
                sb.append(separator).append('\n');
                appendDietSection(context, sb, diets, isSelectedToday);
            }
            if (exercises != null && !exercises.isEmpty()) {
                sb.append(separator).append('\n');
                appendExerciseSection(context, sb, exercises, isSelectedToday);
            }
            if (drinks != null && !drinks.isEmpty()) {
                sb.append(separator).append('\n');
                appendDrinkSection(context, sb, drinks);
            }
        }
        sb.append('\n').append(context.getString(R.string.share_hashtag));
        return sb.toString();
    }

    /**
     * Returns an immutable empty list for null or empty input, and a new mutable list otherwise.
     * Null entries are dropped, and a record is kept when its logical date string is not after
     * str. The sort is stable, so records with equal createTime keep their input order.
     */
    public static List<Weight> filterWeightsUpTo(List<Weight> allWeights, String str) {
        if (allWeights == null || allWeights.isEmpty()) {
            return Collections.emptyList();
        }
        List<Weight> result = new ArrayList<>();
        for (Weight w : allWeights) {
            if (w != null && CalendarUtils.formatLogicalDate(w.createTime).compareTo(str) <= 0) {
                result.add(w);
            }
        }
        result.sort((a, b) -> compareWeightsNewestFirst(a, b));
        return result;
    }

    public static int compareWeightsNewestFirst(Weight a, Weight b) {
        // The arguments are swapped to give descending order, so times 100 and 200 sort as 200,
        // 100.
        return Long.compare(b.createTime, a.createTime);
    }

    /**
     * Precondition: weightsUpTo is non-empty and newest first, because the last index is read as
     * the oldest record. A phase start after getDayBounds(str)[1] falls back to the oldest record.
     * A selected day equal to today uses WeightGoalHelper.getCurrentWeight when that is non-null.
     * Otherwise the earliest record in the phase is used.
     */
    public static float findStartWeight(List<Weight> weightsUpTo, String str) {
        long startTime = WeightGoalHelper.getActivePhaseStartTime();
        if (startTime > CalendarUtils.getDayBounds(str)[1]) return weightsUpTo.get(weightsUpTo.size() - 1).weight;
        if (str.equals(CalendarUtils.formatSlashDate(System.currentTimeMillis()))) {
            Double current = WeightGoalHelper.getCurrentWeight(weightsUpTo);
            if (current != null) return current.floatValue();
        }
        Weight best = null;
        // Scans from the oldest end and stops at the first record not before startTime. For times
        // 100, 50, 10 and a startTime of 30, it checks 10 and then picks 50. A startTime of zero
        // or less skips the scan, and an empty result falls back to the oldest record.
        if (startTime > 0) for (int i = weightsUpTo.size() - 1; i >= 0; i--) {
            Weight w = weightsUpTo.get(i);
            if (w.createTime >= startTime) {
                best = w;
                break;
            }
        }
        return (best == null ? weightsUpTo.get(weightsUpTo.size() - 1) : best).weight;
    }

    /**
     * A previous weight is looked for only when isToday is true, meaning the latest record is on
     * the selected day. Otherwise only the target distance can appear. Returns one of four message
     * forms, depending on which texts exist, or "" when there are none.
     */
    public static String describeWeightComparison(Context context, List<Weight> weightsUpTo, Weight latest, Double target, boolean isToday, String str) {
        Weight compareWeight = null;
        boolean isYesterday = false;
        if (isToday) {
            String todayLogical = CalendarUtils.formatLogicalDate(latest.createTime);
            // One millisecond before the selected day's lower bound falls on the previous day.
            String yesterdayLogical = CalendarUtils.formatLogicalDate(CalendarUtils.getDayBounds(str)[0] - 1);
            // Both scans start at index 1 because index 0 is latest itself. The first hit is the
            // newest record on the matching day.
            for (int i = 1; i < weightsUpTo.size(); i++) {
                Weight w = weightsUpTo.get(i);
                if (yesterdayLogical.equals(CalendarUtils.formatLogicalDate(w.createTime))) {
                    compareWeight = w;
                    isYesterday = true;
                    break;
                }
            }
            // 没有昨天的记录时，退而比较最近一次更早的记录
            if (compareWeight == null) for (int i = 1; i < weightsUpTo.size(); i++) {
                Weight w = weightsUpTo.get(i);
                if (CalendarUtils.formatLogicalDate(w.createTime).compareTo(todayLogical) < 0) {
                    compareWeight = w;
                    break;
                }
            }
        }
        String deltaText = null;
        if (compareWeight != null) {
            float delta = latest.weight - compareWeight.weight;
            deltaText = signPrefix(delta) + formatWeight(Math.abs(delta));
        }
        String targetText = describeTargetDistance(context, latest.weight, target);
        if (!TextUtils.isEmpty(deltaText) && !TextUtils.isEmpty(targetText)) {
            return context.getString(isYesterday ? R.string.share_compare_yesterday_target : R.string.share_compare_last_target, deltaText, targetText);
        }
        if (!TextUtils.isEmpty(deltaText)) {
            return context.getString(isYesterday ? R.string.share_compare_yesterday_only : R.string.share_compare_last_only, deltaText);
        }
        if (!TextUtils.isEmpty(targetText)) {
            return context.getString(R.string.share_target_distance_only, targetText);
        }
        return "";
    }

    /**
     * Returns null without a positive target. A difference under 0.0001 counts as reached. Against
     * a target of 65, a weight of 68 gives the remaining text with 3, and a weight of 63 gives the
     * below-target text with 2.
     */
    public static String describeTargetDistance(Context context, float weight, Double target) {
        if (target == null || target <= 0) {
            return null;
        }
        float diff = weight - target.floatValue();
        if (Math.abs(diff) < 0.0001f) {
            return context.getString(R.string.share_target_reached);
        }
        String amount = formatWeight(Math.abs(diff));
        return context.getString(diff > 0 ? R.string.share_target_remaining : R.string.share_target_below, amount);
    }

    public static String formatWeight(float weight) {
        // Callers pass absolute values and add any sign through signPrefix.
        return AppUtil.convertWeightDefaultScale(weight).toString() + AppUtil.getWeightUnitName();
    }

    /**
     * Values within 0.0001 of zero get no sign. NaN fails every comparison and also gets "".
     */
    public static String signPrefix(float value) {
        if (Math.abs(value) < 0.0001f) {
            return "";
        } else if (value > 0) {
            return "+";
        }
        return value < 0 ? "-" : "";
    }

    /**
     * Counts days, not records: three weigh-ins on one day count once.
     */
    public static int countDistinctDays(List<Weight> weights) {
        Set<String> days = new HashSet<>();
        for (Weight w : weights) {
            days.add(CalendarUtils.formatLogicalDate(w.createTime));
        }
        return days.size();
    }

    /**
     * Walks backward one calendar day at a time while each day has a record. str must match the
     * formatLogicalDate format for contains to succeed. Records on days d, d-1, d-2 and d-4 give
     * 3. If the selected day d has none, counting starts at d-1, so records on d-1 and d-2 alone
     * give 2.
     */
    public static int countClockInDays(List<Weight> weights, String str) {
        Set<String> clockInDays = new HashSet<>();
        for (Weight w : weights) {
            clockInDays.add(CalendarUtils.formatLogicalDate(w.createTime));
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.add handles month and year rollover in the default time zone.
        calendar.setTimeInMillis(CalendarUtils.getDayBounds(str)[0]);
        if (!clockInDays.contains(str)) {
            calendar.add(Calendar.DATE, -1);
        }
        int streak = 0;
        while (clockInDays.contains(CalendarUtils.formatLogicalDate(calendar.getTimeInMillis()))) {
            streak++;
            calendar.add(Calendar.DATE, -1);
        }
        return streak;
    }

    /**
     * The sort works on a copy, so the caller's list keeps its order. LinkedHashMap keeps the
     * groups in the order of their earliest meal. Meals with blank titles share one group under
     * the generic diet label.
     */
    public static void appendDietSection(Context context, StringBuilder sb, List<Diet> diets, boolean isToday) {
        int title = isToday ? R.string.share_today_diet : R.string.share_selected_date_diet;
        if (diets != null && !diets.isEmpty()) {
            sb.append(context.getString(title));

            // 时间正序，同餐别分组展示。
            List<Diet> sorted = new ArrayList<>(diets);
            sorted.sort((a, b) -> compareDietsByTime(a, b));

            Map<String, List<Diet>> grouped = new LinkedHashMap<>();
            for (Diet diet : sorted) {
                String group = trimOrDefault(diet.title, context.getString(R.string.diet));
                List<Diet> itemDiets = grouped.get(group);
                if (itemDiets == null) {
                    itemDiets = new ArrayList<>();
                    grouped.put(group, itemDiets);
                }
                itemDiets.add(diet);
            }

            for (Map.Entry<String, List<Diet>> entry : grouped.entrySet()) {
                sb.append('\n');
                sb.append("🍽️ ").append(entry.getKey());
                for (Diet diet : entry.getValue()) {
                    List<String> items = formatDietLines(context, diet);
                    for (String item : items) {
                        // 跳过与餐别标题相同的行，避免重复显示。
                        if (!item.equals(entry.getKey())) {
                            sb.append('\n').append("  ").append(item);
                        }
                    }
                }
            }
            sb.append('\n');
        } else {
            // Reached only for null or empty input: writes the title and the no-record text.
            sb.append(context.getString(title)).append('\n').append(context.getString(R.string.share_no_record)).append('\n');
        }
    }

    public static int compareDietsByTime(Diet a, Diet b) {
        return Long.compare(a.createTime, b.createTime);
    }

    public static void appendExerciseSection(Context context, StringBuilder sb, List<Exercise> exercises, boolean isToday) {
        int title = isToday ? R.string.share_today_exercise : R.string.share_selected_date_exercise;
        if (exercises != null && !exercises.isEmpty()) {
            sb.append(context.getString(title));
            // Writes entries in the reverse of the given order. A positive duration is shown with
            // the name in minutes, and a blank title falls back to the generic exercise label.
            for (Exercise exercise : reversedCopy(exercises)) {
                String exerciseName = trimOrDefault(exercise.title, context.getString(R.string.exercise));
                if (exercise.duration > 0) {
                    exerciseName = context.getString(R.string.share_detail_content, exerciseName, exercise.duration + context.getString(R.string.exercise_minute));
                }
                sb.append('\n').append(context.getString(R.string.share_detail_item, exerciseName));
            }
            sb.append('\n');
        } else {
            sb.append(context.getString(title)).append('\n').append(context.getString(R.string.share_no_record)).append('\n');
        }
    }

    public static void appendDrinkSection(Context context, StringBuilder sb, List<Drink> drinks) {
        // The header ends without a newline because each drink line begins with one.
        sb.append("💧").append(context.getString(R.string.drink_water));
        if (drinks != null && !drinks.isEmpty()) {
            Map<String, Double> totals = new LinkedHashMap<>();
            for (Drink item : drinks) {
                // The legacy unspecified key counts as water, and unregistered keys are dropped.
                // Totals are summed per key in first-seen order, so entries of 250 and 300 water
                // give 550.
                String key = DrinkTypes.normalizeKey(item.beverageKey);
                if ("legacy_unspecified".equals(key)) {
                    key = "water";
                } else if (!DrinkTypes.isRegisteredType(key)) {
                    continue;
                }
                double current = totals.get(key) != null ? totals.get(key) : 0;
                totals.put(key, current + item.value);
            }
            // Each preferred type is looked up by its DrinkType.name, and remove makes each total
            // print once. Totals that match no preferred entry follow in first-seen order.
            Map<String, Double> remaining = new LinkedHashMap<>(totals);
            List<String> order = AppPreferences.getDrinkTypeOrder();
            for (String key : order) {
                String name = DrinkTypes.findDrinkType(key).name;
                Double value = remaining.remove(name);
                if (value != null) {
                    appendDrinkLine(context, sb, name, value);
                }
            }
            for (Map.Entry<String, Double> entry : remaining.entrySet()) {
                appendDrinkLine(context, sb, entry.getKey(), entry.getValue());
            }
            sb.append('\n');
        } else {
            sb.append('\n').append(context.getString(R.string.share_no_record)).append('\n');
        }
    }

    public static void appendDrinkLine(Context context, StringBuilder sb, String beverage, double value) {
        DrinkTypes.DrinkType drinkType = DrinkTypes.findDrinkType(beverage);
        String volume = NumberFormatUtil.formatTrimmed(value) + context.getString(R.string.ml);
        sb.append('\n').append(context.getString(R.string.share_detail_content, context.getString(drinkType.labelRes), volume));
    }

    /**
     * Each group uses its first food's serving data. When no group has a display name, the trimmed
     * free-text content becomes the only line. The list is empty when that text is blank too.
     */
    public static List<String> formatDietLines(Context context, Diet diet) {
        List<String> lines = new ArrayList<>();
        List<DietFood> foods = DietFood.decode(diet.foods);
        List<DietFoodGroup> groups = DietFood.group(foods);
        for (DietFoodGroup group : groups) {
            String name = group.displayName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            StringBuilder line = new StringBuilder(name);
            DietFood first = group.food;
            String unit = first.servingLabel == null ? "" : first.servingLabel.trim();
            // A serving count of 0.5 in a group of 3 prints 1.5 followed by the unit. Gram and
            // milliliter units fall through to the multiplier, which appears only for a display
            // count above one.
            if (first.servingCount > 0 && !TextUtils.isEmpty(unit) && !isWeightUnit(context, unit)) {
                line.append(' ').append(NumberFormatUtil.formatTrimmed(first.servingCount * group.count)).append(unit);
            } else {
                int count = group.displayCount();
                if (count > 1) {
                    line.append(" ×").append(count);
                }
            }
            lines.add(line.toString());
        }
        if (!lines.isEmpty()) {
            return lines;
        }
        String content = diet.content == null ? "" : diet.content.trim();
        if (!TextUtils.isEmpty(content)) {
            lines.add(content);
        }
        return lines;
    }

    /**
     * The English and resource spellings match case-insensitively, and the Chinese ones match
     * exactly.
     */
    public static boolean isWeightUnit(Context context, String unit) {
        return unit.equalsIgnoreCase("g")
                || unit.equalsIgnoreCase("ml")
                || unit.equals("克")
                || unit.equals("毫升")
                || unit.equalsIgnoreCase(context.getString(R.string.food_gram_unit))
                || unit.equalsIgnoreCase(context.getString(R.string.food_ml_unit));
    }

    /**
     * Null, empty and whitespace-only values return fallback. Any other value comes back trimmed.
     */
    public static String trimOrDefault(String value, String fallback) {
        String trimmed = value == null ? "" : value.trim();
        return TextUtils.isEmpty(trimmed) ? fallback : trimmed;
    }

    /**
     * Builds a new list, so the input is left in its order.
     */
    public static <T> List<T> reversedCopy(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return copy;
    }
}

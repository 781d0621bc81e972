/*
 * Builds one plain-text summary of the user's profile and records, sent back through a callback or
 * returned as a string. buildSummary starts from the profile text and adds sections to a single
 * StringBuilder in a fixed order: goal, weight, body fat, girths, today's diet, water, exercise
 * and bowel records, recent sleep, and the period forecast when sex is 0. Each section reads its
 * own data inside its own try block, so a failure drops only that section. The weight list is
 * loaded once and shared by the goal and weight sections. The static helpers turn numbers and
 * stored keys into labels and formatted numbers.
 */
package unnamed;

import android.text.TextUtils;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.DefecateDetails;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightGoalPhase;
import com.kproduce.weight.util.WeightGoalHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Builds a plain-text summary of the user's profile and recent records. */
public class RecordSummary {

    /**
     * Shared by bmiLabel and bodyFatLevel, which index it 0 to 3 from lowest to highest band, so
     * the order of these entries must stay ascending.
     */
    public static final String[] LEVEL_LABELS = {"偏低", "正常", "偏高", "超高"};

    /**
     * Receives either the full summary or, on error, the profile text alone.
     */
    public interface SummaryCallback {
        void onSummary(String summary);
    }

    /**
     * buildSummary is the source of the chain, which is also given the IO scheduler and the
     * Android main-thread scheduler. callback::onSummary takes the success value, and
     * deliverProfileFallback takes the error.
     */
    public static void loadSummaryAsync(SummaryCallback callback) {
        i64.g(() -> buildSummary())
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .m(callback::onSummary, error -> deliverProfileFallback(callback, error));
    }

    /** Falls back to the profile line alone when the full summary fails. */
    public static void deliverProfileFallback(SummaryCallback callback, Throwable error) throws Exception {
        // The error is not inspected; the caller still gets the profile line, whose nickname and
        // birthday reads are guarded by their own try blocks.
        callback.onSummary(buildProfileText());
    }

    /**
     * The code treats index 0 of each getAll() list as the newest entry and the last index as the
     * oldest, so those queries must return rows in that order. The try blocks are separate so
     * that, for example, a failing body-fat read still leaves the girth and today sections in the
     * output.
     */
    public static String buildSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append(buildProfileText());

        // Read once here and used twice: for the body-fat thresholds and for the check that
        // decides whether the period section is added.
        int sex = UserSettings.getSex();
        List<Weight> weights;
        try {
            weights = WeightDatabase.getUserInstance().getWeightDao().getAll().b();
        } catch (Exception e) {
            // An empty list sends the weight section to its no-records line and gives
            // getStartWeight an empty history, instead of aborting the summary.
            weights = new ArrayList<>();
        }

        try {
            // When an active goal phase exists, its target, start weight and dates are shown.
            // Otherwise the code falls back to the plain target setting. For example, target 100,
            // start 120.5 and both dates set gives "目标：100.0斤(起始120.5·startDate~endDate)".
            WeightGoalPhase goal = WeightGoalHelper.getActivePhase(WeightGoalHelper.loadConfig());
            if (goal != null) {
                double start = WeightGoalHelper.getStartWeight(goal, weights);
                sb.append("\n目标：").append(formatOneDecimal(goal.targetWeightJin)).append("斤");
                List<String> extra = new ArrayList<>();
                if (start > 0) extra.add("起始" + formatOneDecimal(start));
                boolean hasStart = goal.startDate != null && !goal.startDate.isEmpty();
                boolean hasEnd = goal.endDate != null && !goal.endDate.isEmpty();
                // An end date without a start date adds nothing, and the parentheses are written
                // only when at least one extra item was collected.
                if (hasStart && hasEnd) extra.add(goal.startDate + "~" + goal.endDate);
                else if (hasStart) extra.add(goal.startDate + "起");
                if (!extra.isEmpty()) {
                    sb.append("(");
                    for (int i = 0; i < extra.size(); i++) {
                        if (i > 0) sb.append("·");
                        sb.append(extra.get(i));
                    }
                    sb.append(")");
                }
            } else {
                float target = UserSettings.getTarget();
                // The fallback target is cast to int, so 99.8 prints as 99. It is shown only when
                // positive.
                if (target > 0) sb.append("\n目标：").append((int) target).append("斤");
            }
        } catch (Exception ignored) {}

        try {
            if (weights != null && !weights.isEmpty()) {
                Weight latest = weights.get(0);
                sb.append("\n体重：").append(formatOneDecimal(latest.weight)).append("斤");
                if (latest.date != null) {
                    sb.append("(").append(latest.date).append(")");
                }
                if (weights.size() > 1) {
                    // Compares the newest entry with the one before it. Latest 100.0 and previous
                    // 101.5 gives delta -1.5, shown as "-1.5". A delta of exactly 0 takes the
                    // minus branch and shows "-0.0".
                    float delta = latest.weight - weights.get(1).weight;
                    sb.append("，较上次").append(delta <= 0 ? "-" : "+").append(formatOneDecimal(Math.abs(delta)));
                }

                // The seven-day window is measured in epoch milliseconds against createTime. The
                // min and max start at the float extremes, but they are printed only when at least
                // two entries fall in the window, so those starting values never reach the text.
                long sevenDayAgo = System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L;
                float minWeight = Float.MAX_VALUE;
                float maxWeight = -Float.MAX_VALUE;
                int countWeight = 0;
                for (Weight item : weights) {
                    if (item.createTime < sevenDayAgo) continue;
                    if (item.weight < minWeight) minWeight = item.weight;
                    if (item.weight > maxWeight) maxWeight = item.weight;
                    countWeight++;
                }
                if (countWeight >= 2) {
                    sb.append("；近7天").append(formatOneDecimal(minWeight)).append("~").append(formatOneDecimal(maxWeight))
                            .append("(").append(countWeight).append("条)");
                }

                // With a single record, earliest and latest are the same entry, so the same weight
                // appears twice.
                Weight earliest = weights.get(weights.size() - 1);
                sb.append("；最早").append(formatOneDecimal(earliest.weight)).append("斤");
                if (earliest.date != null) sb.append("(").append(earliest.date).append(")");

                // Both values are derived from the latest weight only. Each is added only when
                // positive, and the line is written only if at least one of them qualifies.
                float bmi = AppUtil.getBmi(latest.weight);
                int bmr = AppUtil.calculateBmr(latest.weight);
                List<String> extra = new ArrayList<>();
                // For example, a BMI of 23.9 prints as "BMI23.9" followed by the normal label from
                // bmiLabel.
                if (bmi > 0) extra.add("BMI" + formatOneDecimal(bmi) + "(" + bmiLabel(bmi) + ")");
                if (bmr > 0) extra.add("基础代谢" + bmr + "kcal(每日消耗参考,非饮食目标)");
                if (!extra.isEmpty()) {
                    sb.append("\n");
                    for (int i = 0; i < extra.size(); i++) {
                        if (i > 0) sb.append("，");
                        sb.append(extra.get(i));
                    }
                }
            } else {
                sb.append("\n暂无体重记录");
            }
        } catch (Exception ignored) {}

        try {
            // Only the newest body-fat entry is used. Its band depends on the sex read earlier,
            // and the date is added after a comma inside the same parentheses.
            List<BodyFat> fats = BodyFatDatabase.getInstance().getBodyFatDao().getAll().b();
            if (fats != null && !fats.isEmpty()) {
                BodyFat latest = fats.get(0);
                sb.append("\n体脂：").append(formatOneDecimal(latest.value)).append("%(")
                        .append(bodyFatLevel(latest.value, sex));
                if (latest.date != null) sb.append(",").append(latest.date);
                sb.append(")");
            }
        } catch (Exception ignored) {}

        try {
            // All six girth reads share one try block, so an exception from a later database also
            // drops the parts already collected from earlier ones. The newest value of each
            // present measure is joined with "/".
            List<String> parts = new ArrayList<>();
            List<Bust> busts = BustDatabase.getInstance().getBustDao().getAll().b();
            if (busts != null && !busts.isEmpty()) parts.add("胸" + formatOneDecimal(busts.get(0).value));
            List<Waist> waists = WaistDatabase.getInstance().getWaistDao().getAll().b();
            if (waists != null && !waists.isEmpty()) parts.add("腰" + formatOneDecimal(waists.get(0).value));
            List<Hip> hips = HipDatabase.getInstance().getHipDao().getAll().b();
            if (hips != null && !hips.isEmpty()) parts.add("臀" + formatOneDecimal(hips.get(0).value));
            List<Thigh> thighs = ThighDatabase.getInstance().getThighDao().getAll().b();
            if (thighs != null && !thighs.isEmpty()) parts.add("大腿" + formatOneDecimal(thighs.get(0).value));
            List<UpperArm> arms = UpperArmDatabase.getInstance().getUpperArmDao().getAll().b();
            if (arms != null && !arms.isEmpty()) parts.add("上臂" + formatOneDecimal(arms.get(0).value));
            List<Calf> calves = CalfDatabase.getInstance().getCalfDao().getAll().b();
            if (calves != null && !calves.isEmpty()) parts.add("小腿" + formatOneDecimal(calves.get(0).value));
            if (!parts.isEmpty()) {
                sb.append("\n围度(cm)：");
                for (int i = 0; i < parts.size(); i++) {
                    if (i > 0) sb.append("/");
                    sb.append(parts.get(i));
                }
            }
        } catch (Exception ignored) {}

        try {
            long today = System.currentTimeMillis();
            // The date text formatted from the current time is the key for every getByDate query
            // in this block, so all four lists cover the same calendar day.
            String todayText = CalendarUtils.formatSlashDate(today);
            List<String> meals = new ArrayList<>();
            List<String> beverages = new ArrayList<>();
            double todayKcal = 0;
            double todayCarb = 0;
            double todayProtein = 0;
            double todayFat = 0;
            boolean hasCarb = false;
            boolean hasProtein = false;
            boolean hasFat = false;

            List<Diet> diets = DietDatabase.getInstance().getDietDao().getByDate(todayText).b();
            if (diets != null) {
                for (Diet diet : diets) {
                    // Kcal is summed from every diet row. The meal text prefers the decoded food
                    // list, with names joined by "、" and grams appended only when positive. It
                    // falls back to displayLabel only when the decoded list is empty. If every
                    // decoded food has no name, the meal is listed without food text.
                    todayKcal += diet.value;
                    List<DietFood> foods = DietFood.decode(diet.foods);
                    String foodText = "";
                    if (!foods.isEmpty()) {
                        StringBuilder foodBuilder = new StringBuilder();
                        for (DietFood food : foods) {
                            if (food.name == null || food.name.isEmpty()) continue;
                            if (foodBuilder.length() > 0) foodBuilder.append("、");
                            foodBuilder.append(food.name);
                            if (food.grams > 0) foodBuilder.append(formatNumber(food.grams)).append("g");
                        }
                        foodText = foodBuilder.toString();
                    } else {
                        foodText = diet.displayLabel();
                    }
                    String title = diet.title == null || diet.title.isEmpty() ? "进食" : diet.title;
                    List<String> nutrition = new ArrayList<>();
                    // Carb, protein and fat are nullable. The has-flags tell "no data" apart from
                    // zero, so a total is printed only if at least one meal gave that nutrient,
                    // and the totals cover only those meals.
                    if (diet.carb != null) {
                        todayCarb += diet.carb;
                        hasCarb = true;
                        nutrition.add("碳水" + formatNumber(diet.carb) + "g");
                    }
                    if (diet.protein != null) {
                        todayProtein += diet.protein;
                        hasProtein = true;
                        nutrition.add("蛋白质" + formatNumber(diet.protein) + "g");
                    }
                    if (diet.fat != null) {
                        todayFat += diet.fat;
                        hasFat = true;
                        nutrition.add("脂肪" + formatNumber(diet.fat) + "g");
                    }
                    String time = CalendarUtils.formatHourMinute(diet.createTime);
                    String nutritionText = nutrition.isEmpty() ? "" : "(" + TextUtils.join("/", nutrition) + ")";
                    if (foodText == null || foodText.isEmpty()) {
                        // The kcal value is cast to long and truncated, so 350.9 prints as 350.
                        meals.add(time + title + (long) diet.value + "kcal" + nutritionText);
                    } else {
                        meals.add(time + title + foodText + (long) diet.value + "kcal" + nutritionText);
                    }
                }
            }

            double todayWater = 0;
            List<Drink> drinks = DrinkDatabase.getInstance().getDrinkDao().getByDate(todayText).b();
            if (drinks != null) {
                for (Drink drink : drinks) {
                    // The running total uses getEffectiveWaterMl, while each listed drink shows
                    // its raw value, so the total can differ from the sum of the listed volumes.
                    todayWater += drink.getEffectiveWaterMl();
                    beverages.add(CalendarUtils.formatHourMinute(drink.createTime) + beverageLabel(drink) + formatNumber(drink.value) + "ml");
                }
            }

            double todayBurn = 0;
            int todayExerciseMinutes = 0;
            List<String> exercises = new ArrayList<>();
            List<Exercise> exerciseList = ExerciseDatabase.getInstance().getExerciseDao().getByDate(todayText).b();
            if (exerciseList != null) {
                for (Exercise exercise : exerciseList) {
                    todayBurn += exercise.value;
                    todayExerciseMinutes += exercise.duration;
                    String title = exercise.title == null || exercise.title.isEmpty() ? "运动" : exercise.title;
                    String time = CalendarUtils.formatHourMinute(exercise.createTime);
                    StringBuilder exerciseText = new StringBuilder(time + title);
                    if (exercise.duration > 0) {
                        exerciseText.append(exercise.duration).append("分钟");
                    }
                    if (exercise.value > 0) {
                        exerciseText.append((long) exercise.value).append("kcal");
                    }
                    exercises.add(exerciseText.toString());
                }
            }

            int drinkTarget = AppPreferences.getDrinkTarget();
            int dietTarget = AppPreferences.getDietTarget();
            int exerciseTarget = AppPreferences.getExerciseTarget();
            int exerciseTargetType = AppPreferences.getExerciseTargetType();

            // The intake figure is always written, even as 0kcal, while the diet target is added
            // only when positive.
            sb.append("\n今日：已摄入").append((long) todayKcal).append("kcal");
            if (dietTarget > 0) sb.append("(饮食目标").append(dietTarget).append("kcal)");
            if (!meals.isEmpty()) {
                sb.append("[");
                for (int i = 0; i < meals.size(); i++) {
                    if (i > 0) sb.append(";");
                    sb.append(meals.get(i));
                }
                sb.append("]");
            }
            List<String> nutritionTotals = new ArrayList<>();
            if (hasCarb) nutritionTotals.add("碳水" + formatNumber(todayCarb) + "g");
            if (hasProtein) nutritionTotals.add("蛋白质" + formatNumber(todayProtein) + "g");
            if (hasFat) nutritionTotals.add("脂肪" + formatNumber(todayFat) + "g");
            if (!nutritionTotals.isEmpty()) {
                sb.append("，有营养数据餐次合计").append(TextUtils.join("/", nutritionTotals));
            }
            // The water line is always printed against drinkTarget, including when that target is
            // 0.
            sb.append("，喝水").append((long) todayWater).append("/").append(drinkTarget).append("ml");
            if (!beverages.isEmpty()) {
                sb.append("[").append(TextUtils.join(";", beverages)).append("]");
            }
            // The exercise part appears when there are records or a positive target. Target type 1
            // means minutes and compares against the summed durations; any other type is a kcal
            // target.
            if (!exercises.isEmpty() || exerciseTarget > 0) {
                sb.append("，运动消耗").append((long) todayBurn).append("kcal");
                if (exerciseTarget > 0) {
                    if (exerciseTargetType == 1) {
                        sb.append("(运动时长目标").append(exerciseTarget).append("分钟，今日已运动").append(todayExerciseMinutes).append("分钟)");
                    } else {
                        sb.append("(运动目标").append(exerciseTarget).append("kcal，热量为0的记录不计入目标进度)");
                    }
                }
                if (!exercises.isEmpty()) {
                    sb.append("[");
                    for (int i = 0; i < exercises.size(); i++) {
                        if (i > 0) sb.append(";");
                        sb.append(exercises.get(i));
                    }
                    sb.append("]");
                }
            }

            // Each bowel entry becomes the time, the stool-type label, then any recognised detail
            // labels, all joined with "/". The entry count is printed before the list.
            List<Defecate> defecates = DefecateDatabase.getInstance().getDefecateDao().getByDate(todayText).b();
            List<String> defParts = new ArrayList<>();
            if (defecates != null) {
                for (Defecate defecate : defecates) {
                    List<String> detailsList = new ArrayList<>();
                    detailsList.add(stoolTypeLabel(defecate.type));
                    detailsList.addAll(defecateDetailTexts(DefecateDetails.fromRemark(defecate.remark)));
                    defParts.add(CalendarUtils.formatHourMinute(defecate.createTime) + TextUtils.join("/", detailsList));
                }
            }
            if (!defParts.isEmpty()) {
                sb.append("，排便").append(defParts.size()).append("次[").append(TextUtils.join(";", defParts)).append("]");
            }
        } catch (Exception ignored) {}

        try {
            // Only sleeps with type 0 whose endTime falls within the last seven days are kept. The
            // average divides total hours by that count; for example, 7.5h and 6.5h average to
            // 7.0h.
            long sevenDayAgo = System.currentTimeMillis() - 7L * 24L * 60L * 60L * 1000L;
            List<Sleep> recentSleeps = new ArrayList<>();
            List<Sleep> allSleeps = SleepDatabase.getInstance().getSleepDao().getAll().b();
            if (allSleeps != null) {
                for (Sleep sleep : allSleeps) {
                    if (sleep.type == 0 && sleep.endTime >= sevenDayAgo) {
                        recentSleeps.add(sleep);
                    }
                }
            }
            if (!recentSleeps.isEmpty()) {
                double totalHours = 0;
                for (Sleep sleep : recentSleeps) {
                    totalHours += sleep.getDurationMs() / 3_600_000d;
                }
                double avgHours = totalHours / recentSleeps.size();
                // "Most recent" is the first kept entry, which relies on getAll() listing the
                // newest sleep first.
                double lastSessionHours = recentSleeps.get(0).getDurationMs() / 3_600_000d;
                sb.append("\n近7天睡眠").append(recentSleeps.size()).append("晚,均")
                        .append(formatOneDecimal((float) avgHours)).append("h,最近")
                        .append(formatOneDecimal((float) lastSessionHours)).append("h");
            }
        } catch (Exception ignored) {}

        // The period section is added only when sex is 0, and its failures are swallowed like
        // those of the other sections.
        if (sex == 0) {
            try {
                sb.append(buildPeriodSummary());
            } catch (Exception ignored) {}
        }

        // Every section begins with a newline, and trim removes any stray leading or trailing
        // whitespace from the joined text.
        return sb.toString().trim();
    }

    /**
     * A synchronous counterpart of loadSummaryAsync: any exception that escapes buildSummary
     * yields the profile text instead.
     */
    public static String buildSummarySafely() {
        try {
            return buildSummary();
        } catch (Exception e) {
            return buildProfileText();
        }
    }

    /**
     * Returns an empty string when the query throws, a no-records line when the list is empty, and
     * an anomaly line when no start date can be parsed. The last period is picked by the latest
     * parsed start date, not by its position in the list.
     */
    public static String buildPeriodSummary() {
        List<Period> periods;
        try {
            periods = PeriodDatabase.getInstance().getPeriodDao().getAll().b();
        } catch (Exception ignored) {
            return "";
        }
        if (periods == null || periods.isEmpty()) return "\n经期：暂无记录";

        Period lastPeriod = null;
        java.util.Calendar lastStart = null;
        for (Period period : periods) {
            if (period.startDate == null || period.startDate.isEmpty()) continue;
            java.util.Calendar start = DateParser.parseDate(period.startDate);
            if (start == null) continue;
            if (lastStart == null || start.after(lastStart)) {
                lastPeriod = period;
                lastStart = start;
            }
        }
        if (lastPeriod == null || lastStart == null) return "\n经期：记录异常";

        java.util.Calendar lastEnd = null;
        if (lastPeriod.endDate != null && !lastPeriod.endDate.isEmpty()) {
            // An end date that fails to parse leaves lastEnd null, so the period is treated as
            // still running even though the end-date text is printed below.
            lastEnd = DateParser.parseDate(lastPeriod.endDate);
        }
        int cycleDay = AppPreferences.getPeriodCycleDay();
        // A stored cycle length of zero or less falls back to 28 days. This also keeps the
        // prediction loop below always moving forward.
        if (cycleDay <= 0) cycleDay = 28;

        // Today is truncated to midnight so that the containment check and the day counts compare
        // whole days.
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);

        StringBuilder text = new StringBuilder("\n经期：上次");
        text.append(lastPeriod.startDate);
        if (lastPeriod.endDate != null && !lastPeriod.endDate.isEmpty()) text.append("~").append(lastPeriod.endDate);

        // The period counts as current when today is not before the start and there is no end, or
        // today is not after the end. If start and today are both midnight three days apart, the
        // open-ended case prints day 3 + 1 = 4.
        boolean inside = !today.before(lastStart) && (lastEnd == null || !today.after(lastEnd));
        if (inside && lastEnd == null) {
            long day = daysBetween(lastStart, today) + 1;
            text.append("，经期中(第").append(day).append("天)");
        } else if (inside) {
            text.append("，经期中");
        }

        // The forecast begins at start plus one cycle and keeps adding cycles until it is strictly
        // after today. With the start 30 days ago and a 28-day cycle, day 28 is already past, so
        // the next step lands at day 56, which is 26 days ahead.
        java.util.Calendar predicted = (java.util.Calendar) lastStart.clone();
        predicted.add(java.util.Calendar.DAY_OF_MONTH, cycleDay);
        while (!predicted.after(today)) predicted.add(java.util.Calendar.DAY_OF_MONTH, cycleDay);
        long daysUntil = daysBetween(today, predicted);
        text.append("，预测下次").append(WeightGoalHelper.formatDateMillis(predicted.getTimeInMillis()))
                .append("(约").append(daysUntil).append("天后)");
        return text.toString();
    }

    /**
     * Integer division truncates toward zero, so a span of 47 hours counts as 1 day and a 23-hour
     * span as 0.
     */
    public static long daysBetween(java.util.Calendar start, java.util.Calendar end) {
        return (end.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60L * 60L * 1000L);
    }

    /**
     * Bands: below 18.5, below 24, below 28, and everything else. For example, 23.9 gives index 1
     * and 24.0 gives index 2.
     */
    public static String bmiLabel(float bmi) {
        if (bmi < 18.5f) return LEVEL_LABELS[0];
        if (bmi < 24f) return LEVEL_LABELS[1];
        if (bmi < 28f) return LEVEL_LABELS[2];
        return LEVEL_LABELS[3];
    }

    public static String bodyFatLevel(float value, int sex) {
        // Sex 1 uses thresholds 10/20/25. Every other value, including unset, uses 20/30/35. For
        // example, 22% with sex 0 falls in band 1.
        float[] thresholds = sex == 1 ? new float[]{10, 20, 25} : new float[]{20, 30, 35};
        if (value < thresholds[0]) return LEVEL_LABELS[0];
        if (value < thresholds[1]) return LEVEL_LABELS[1];
        if (value < thresholds[2]) return LEVEL_LABELS[2];
        return LEVEL_LABELS[3];
    }

    public static String formatOneDecimal(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is, and %.1f
        // rounds, so 12.35 becomes "12.4" or "12.3" depending on its binary value.
        return String.format(Locale.US, "%.1f", value);
    }

    public static String formatNumber(double value) {
        // Whole values print without a fraction: 250.0 gives "250", while 12.34 gives "12.3".
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Types 1 to 5 have their own labels. Any other value, including 0, falls to the default
     * label.
     */
    public static String stoolTypeLabel(int type) {
        switch (type) {
            case 1: return "便秘";
            case 2: return "腹泻";
            case 3: return "不成形";
            case 4: return "干硬";
            case 5: return "软便";
            default: return "正常";
        }
    }

    public static String beverageLabel(Drink drink) {
        // Each result ends with "·" because the caller appends the volume right after it. Known
        // keys use their resource label, the legacy key has fixed text, and any other key is shown
        // raw inside parentheses.
        if (DrinkTypes.isKnownType(drink.beverageKey)) {
            return WeightApp.i.getString(DrinkTypes.findDrinkType(drink.beverageKey).labelRes) + "·";
        }
        if ("legacy_unspecified".equals(drink.beverageKey)) return "旧版饮水(未标类型)·";
        return "未识别饮品(" + drink.beverageKey + ")·";
    }

    /**
     * Detail labels follow a fixed order: shape, color, amount, odor, process, duration.
     * Unrecognised or missing values are skipped, so the list can be empty.
     */
    public static List<String> defecateDetailTexts(DefecateDetails details) {
        List<String> parts = new ArrayList<>();
        appendDetail(parts, R.string.defecate_shape_title, details.shape);
        appendDetail(parts, R.string.defecate_color_title, details.color);
        appendDetail(parts, R.string.defecate_amount_title, details.amount);
        appendDetail(parts, R.string.defecate_odor_title, details.odor);
        appendDetail(parts, R.string.defecate_process_title, details.process);
        appendDetail(parts, R.string.defecate_duration_title, details.duration);
        return parts;
    }

    /**
     * Adds "title:label" only when the stored value maps to a non-empty label, so unknown keys
     * leave no trace in the summary.
     */
    public static void appendDetail(List<String> parts, int labelRes, String value) {
        String label = defecateOptionLabel(value);
        if (TextUtils.isEmpty(label)) return;
        parts.add(WeightApp.i.getString(labelRes) + ":" + label);
    }

    /**
     * The null check comes first because a switch on a null String throws. All six detail
     * categories share this one switch, so a key is resolved regardless of which field it came
     * from, and any unmatched key returns null.
     */
    public static String defecateOptionLabel(String value) {
        if (value == null) return null;
        switch (value) {
            case "sausage": return WeightApp.i.getString(R.string.defecate_shape_sausage);
            case "hard_lumps": return WeightApp.i.getString(R.string.defecate_shape_hard_lumps);
            case "watery": return WeightApp.i.getString(R.string.defecate_shape_watery);
            case "banana": return WeightApp.i.getString(R.string.defecate_shape_banana);
            case "soft_blobs": return WeightApp.i.getString(R.string.defecate_shape_soft_blobs);
            case "mushy": return WeightApp.i.getString(R.string.defecate_shape_mushy);
            case "brown": return WeightApp.i.getString(R.string.defecate_color_brown);
            case "dark_brown": return WeightApp.i.getString(R.string.defecate_color_dark_brown);
            case "yellow": return WeightApp.i.getString(R.string.defecate_color_yellow);
            case "green": return WeightApp.i.getString(R.string.defecate_color_green);
            case "red": return WeightApp.i.getString(R.string.defecate_color_red);
            case "tan": return WeightApp.i.getString(R.string.defecate_color_tan);
            case "black": return WeightApp.i.getString(R.string.defecate_color_black);
            case "pale": return WeightApp.i.getString(R.string.defecate_color_pale);
            case "very_little": return WeightApp.i.getString(R.string.defecate_amount_very_little);
            case "little": return WeightApp.i.getString(R.string.defecate_amount_little);
            case "moderate": return WeightApp.i.getString(R.string.defecate_amount_moderate);
            case "much": return WeightApp.i.getString(R.string.defecate_amount_much);
            case "very_much": return WeightApp.i.getString(R.string.defecate_amount_very_much);
            case "mild": return WeightApp.i.getString(R.string.defecate_odor_mild);
            case "intense": return WeightApp.i.getString(R.string.defecate_odor_intense);
            case "strong": return WeightApp.i.getString(R.string.defecate_odor_strong);
            case "smooth": return WeightApp.i.getString(R.string.defecate_process_smooth);
            case "difficult": return WeightApp.i.getString(R.string.defecate_process_difficult);
            case "incomplete": return WeightApp.i.getString(R.string.defecate_process_incomplete);
            case "under_5": return WeightApp.i.getString(R.string.defecate_duration_under_5);
            case "5_15": return WeightApp.i.getString(R.string.defecate_duration_5_15);
            case "over_15": return WeightApp.i.getString(R.string.defecate_duration_over_15);
            default: return null;
        }
    }

    /**
     * Sex 0 and 1 get their own labels, and any other value prints as unset. A whole-number height
     * such as 170.0 prints as "170", while 165.5 keeps one decimal. The nickname and birthday are
     * each optional and guarded separately.
     */
    public static String buildProfileText() {
        StringBuilder sb = new StringBuilder();
        sb.append("资料：");
        try {
            String nick = LoginStore.getNickName();
            if (nick != null && !nick.isEmpty()) sb.append(nick).append("·");
        } catch (Exception ignored) {}
        int sex = UserSettings.getSex();
        float height = UserSettings.getHeightPrecise();
        sb.append(sex == 0 ? "女" : sex == 1 ? "男" : "未设");
        if (height > 0) {
            String heightText = height % 1 == 0 ? String.valueOf((int) height) : String.format(Locale.US, "%.1f", height);
            sb.append("·").append(heightText).append("cm");
        }
        try {
            String birthday = UserSettings.getBirthday();
            if (birthday != null && !birthday.isEmpty()) sb.append("·生日").append(birthday);
        } catch (Exception ignored) {}
        return sb.toString();
    }
}

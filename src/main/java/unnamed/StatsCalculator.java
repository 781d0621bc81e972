/*
 * Averages diet and exercise records over the days of one month. Both methods take maps keyed by
 * day strings and keep only keys that start with the prefix from monthKey. A day counts toward an
 * average only when its total is positive, so empty days don't pull the mean down.
 */
package unnamed;

import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 统计计算服务。
 *
 * 计算饮食/运动月度平均值。
 */
public final class StatsCalculator {

    /**
     * Empty or null day lists are skipped; for days summing 1200, 0 and 1800, the 0 day is left
     * out and the result is 3000 / 2 = 1500. Returns 0 when no day qualifies.
     */
    public static int averageDietPerDay(Map<String, List<Diet>> dietRecords, Calendar month) {
        String prefix = monthKey(month);
        double total = 0;
        int count = 0;
        for (Map.Entry<String, List<Diet>> entry : dietRecords.entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            List<Diet> dailyDiets = entry.getValue();
            if (dailyDiets == null || dailyDiets.isEmpty()) {
                continue;
            }
            double dailyTotal = 0;
            for (Diet diet : dailyDiets) {
                dailyTotal += diet.value;
            }
            if (dailyTotal > 0) {
                total += dailyTotal;
                count++;
            }
        }
        // Math.round on a double returns a long, hence the cast back to int.
        return count == 0 ? 0 : (int) Math.round(total / count);
    }

    /**
     * Value and duration are counted on separate day tallies, so a day with duration but zero
     * value counts only toward the duration average.
     */
    public static ExerciseSummary summarizeExercise(Map<String, List<Exercise>> exerciseRecords, Calendar month) {
        String prefix = monthKey(month);
        double totalValue = 0;
        int valueDays = 0;
        int totalDuration = 0;
        int durationDays = 0;
        for (Map.Entry<String, List<Exercise>> entry : exerciseRecords.entrySet()) {
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            List<Exercise> items = entry.getValue();
            if (items == null) {
                continue;
            }
            double dayValue = 0;
            int dayDuration = 0;
            for (Exercise exercise : items) {
                dayValue += exercise.value;
                dayDuration += exercise.duration;
            }
            // A null list is skipped above, while an empty list sums to zero and is dropped by
            // these checks.
            if (dayValue > 0) {
                totalValue += dayValue;
                valueDays++;
            }
            if (dayDuration > 0) {
                totalDuration += dayDuration;
                durationDays++;
            }
        }
        int avgValue = valueDays == 0 ? 0 : (int) Math.round(totalValue / valueDays);
        // Float rounding: durations 30 and 45 give 75 / 2 = 37.5, which rounds to 38; no
        // qualifying day gives 0.
        int avgDuration = durationDays == 0 ? 0 : Math.round((float) totalDuration / durationDays);
        return new ExerciseSummary(avgValue, avgDuration);
    }

    public static String monthKey(Calendar month) {
        // Works on a clone so the caller's Calendar keeps its day.
        Calendar monthStart = (Calendar) month.clone();
        monthStart.set(Calendar.DATE, 1);
        // The prefix is the first 8 characters of the formatted first day of the month; a date
        // string shorter than 8 characters would make substring throw.
        return CalendarUtils.formatSlashDate(monthStart.getTimeInMillis()).substring(0, 8);
    }

    /** 运动月度统计摘要 */
    public static final class ExerciseSummary {
        public final int averageValue;
        public final int averageDuration;

        public ExerciseSummary(int averageValue, int averageDuration) {
            this.averageValue = averageValue;
            this.averageDuration = averageDuration;
        }
    }
}

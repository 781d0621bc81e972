package unnamed;

import com.kproduce.weight.model.Period;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cycle prediction from the recorded periods and the cycle/period lengths in AppPreferences.
 * Each cycle runs from one start to the next (recorded, else start + cycle days); ovulation is
 * 14 days before the next start, the fertile window 5 days before to 4 days after it.
 * Day status: 0 period (isPreview when predicted), 1 safe before ovulation, 2 fertile window,
 * 3 safe after ovulation.
 */
public final class PeriodPredictor {
    public static final int PREDICTED_CYCLES = 3;

    public static class Result {
        /** Recorded and predicted period days, keyed yyyy/MM/dd. */
        public final Map<String, Period> days = new HashMap<>();
        /** Safe and fertile days around them. */
        public final Map<String, Period> extraDays = new HashMap<>();
    }

    public static Result predict(List<Period> periods) {
        return predict(periods, AppPreferences.getPeriodCycleDay(), AppPreferences.getPeriodMpDay());
    }

    public static Result predict(List<Period> periods, int cycleDays, int periodDays) {
        Result result = new Result();
        List<Period> recorded = new ArrayList<>();
        if (periods != null) {
            for (Period p : periods) {
                if (p != null && p.deleteFlag == 0 && DateParser.parse(p.startDate) != null) recorded.add(p);
            }
        }
        if (recorded.isEmpty()) return result;
        Collections.sort(recorded, (a, b) -> DateParser.parse(a.startDate).compareTo(DateParser.parse(b.startDate)));
        for (Period p : recorded) {
            if (p.endDate == null) p.endDate = p.startDate;
            PeriodDayMarker.mark(p, result.days);
        }
        if (cycleDays <= 0 || periodDays <= 0) return result;

        List<Period> all = new ArrayList<>(recorded);
        Calendar next = DateParser.parse(recorded.get(recorded.size() - 1).startDate);
        for (int i = 0; i < PREDICTED_CYCLES; i++) {
            next.add(Calendar.DAY_OF_MONTH, cycleDays);
            Period p = new Period();
            p.isPreview = true;
            p.startDate = DateUtils.formatSlashDate(next.getTimeInMillis());
            Calendar end = (Calendar) next.clone();
            end.add(Calendar.DAY_OF_MONTH, periodDays - 1);
            p.endDate = DateUtils.formatSlashDate(end.getTimeInMillis());
            all.add(p);
            for (Calendar d = (Calendar) next.clone(); !d.after(end); d.add(Calendar.DAY_OF_MONTH, 1)) {
                result.days.putIfAbsent(DateUtils.formatSlashDate(d.getTimeInMillis()), p);
            }
        }
        // Phases of each cycle but the last predicted one, which has no known next start.
        for (int i = 0; i < all.size() - 1; i++) {
            Calendar cycleEnd = DateParser.parse(all.get(i + 1).startDate);
            Calendar ovulation = (Calendar) cycleEnd.clone();
            ovulation.add(Calendar.DAY_OF_MONTH, -14);
            Calendar fertileStart = (Calendar) ovulation.clone();
            fertileStart.add(Calendar.DAY_OF_MONTH, -5);
            Calendar fertileEnd = (Calendar) ovulation.clone();
            fertileEnd.add(Calendar.DAY_OF_MONTH, 4);
            Calendar day = DateParser.parse(all.get(i).endDate);
            day.add(Calendar.DAY_OF_MONTH, 1);
            for (; day.before(cycleEnd); day.add(Calendar.DAY_OF_MONTH, 1)) {
                String key = DateUtils.formatSlashDate(day.getTimeInMillis());
                if (result.days.containsKey(key)) continue;
                Period phase = new Period();
                phase.isPreview = all.get(i + 1).isPreview;
                if (day.before(fertileStart)) {
                    phase.status = 1;
                } else if (!day.after(fertileEnd)) {
                    phase.status = 2;
                    phase.isOvulationDay = sameDay(day, ovulation);
                } else {
                    phase.status = 3;
                }
                phase.startDate = key;
                phase.endDate = key;
                result.extraDays.put(key, phase);
            }
        }
        return result;
    }

    public static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

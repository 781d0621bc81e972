package unnamed;

import com.kproduce.weight.model.Period;

import java.util.Calendar;
import java.util.Map;

/** Marks every day of a period, start to end inclusive, in a map keyed by yyyy/MM/dd. */
public final class PeriodDayMarker {
    public static void mark(Period period, Map<String, Period> days) {
        Calendar day = DateParser.parse(period.startDate);
        Calendar end = DateParser.parse(period.endDate);
        if (day == null || end == null) return;
        while (!day.after(end)) {
            days.put(DateUtils.formatSlashDate(day.getTimeInMillis()), period);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}

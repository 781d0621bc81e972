package unnamed;

import java.util.Calendar;

public final class DateUtils {

    /**
     * 计算开始月份中从 loopDay 到月末（若结束在同一月，则到 endDay）的天数。
     */
    public static int countRemainingDays(int startYear, int startMonth,
                                         int endYear, int endMonth, int endDay,
                                         int loopDay) {

        // Invalid input gives 0, as does a start after the end. Example: start February 2024,
        // loopDay 10, later end month: 29 - 10 + 1 = 20. Same month with endDay 15: 6.
        if (startYear <= 0 || startMonth < 1 || startMonth > 12
                || endYear <= 0 || endMonth < 1 || endMonth > 12 || endDay < 1) {
            return 0;
        }

        // year * 12 + month in long turns month order into one number.
        long startTotalMonths = (long) startYear * 12 + startMonth;
        long endTotalMonths = (long) endYear * 12 + endMonth;
        if (startTotalMonths > endTotalMonths) {
            return 0;
        }

        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.clear();
        // Calendar months are zero-based.
        tempCalendar.set(startYear, startMonth - 1, 1);
        int maxDay = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (loopDay < 1 || loopDay > maxDay) {
            return 0;
        }

        int effectiveEndDay = (startTotalMonths == endTotalMonths) ? Math.min(endDay, maxDay) : maxDay;
        if (loopDay > effectiveEndDay) {
            return 0;
        }
        return effectiveEndDay - loopDay + 1;
    }
}

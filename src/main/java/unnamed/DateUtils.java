/*
 * Static date helpers that build 42-cell month grids, turn instants into yyyy/MM/dd day keys and
 * back into millisecond ranges, and produce display strings. A cutoff hour read from
 * AppPreferences defines a logical day: getShiftedCalendar files instants before that hour under
 * the previous date, and formatLogicalDate, parseDayRange, getDayBounds and getMissingDays all
 * follow that rule. Display formatters read string resources through getAppResources and fall back
 * to fixed Chinese patterns when none are available. Many formatters accept seconds or
 * milliseconds and normalize both with the same 5000000000 threshold. Most methods build fresh
 * Calendar instances, but setToMonthStart changes the one passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.model.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 计算开始月份中从 loopDay 到月末（若结束在同一月，则到 endDay）的天数。
     */
    public static int countDays(int startYear, int startMonth,
                                         int endYear, int endMonth, int endDay,
                                         int loopDay) {

        // Rejects non-positive years, months outside 1..12 and an endDay below 1. An endDay larger
        // than the month length is not rejected here; it is clamped further down.
        if (startYear <= 0 || startMonth < 1 || startMonth > 12
                || endYear <= 0 || endMonth < 1 || endMonth > 12 || endDay < 1) {
            return 0;
        }

        // Counting months from year 0 gives one comparable number per month, e.g. March 2024 is
        // 2024*12+3 = 24291. The long cast keeps very large years from overflowing int.
        long startTotalMonths = (long) startYear * 12 + startMonth;
        long endTotalMonths = (long) endYear * 12 + endMonth;
        if (startTotalMonths > endTotalMonths) {
            return 0;
        }

        Calendar tempCalendar = Calendar.getInstance();
        // clear() drops the current time's fields, so set() yields exactly the first of the start
        // month and maxDay is that month's length, e.g. 29 for February 2024.
        tempCalendar.clear();
        tempCalendar.set(startYear, startMonth - 1, 1);
        int maxDay = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (loopDay < 1 || loopDay > maxDay) {
            return 0;
        }

        // The end day only matters when start and end fall in the same month. Otherwise counting
        // runs to the last day of the start month, and months after it are never counted.
        int effectiveEndDay = (startTotalMonths == endTotalMonths) ? Math.min(endDay, maxDay) : maxDay;
        if (loopDay > effectiveEndDay) {
            return 0;
        }
        // Inclusive count. Same month February 2024, endDay 20, loopDay 5: min(20,29)=20, giving
        // 20-5+1 = 16. Start January 2024 with a later end month and loopDay 10: 31-10+1 = 22.
        return effectiveEndDay - loopDay + 1;
    }


    /**
     * month is 0-based like Calendar.MONTH, while each CalendarDay receives month+1. The grid
     * holds trailing days of the previous month, then every day of the month, then leading days of
     * the next month, for 42 cells in total.
     */
    public static List<CalendarDay> buildMonthGrid(int year, int month) {
        List<CalendarDay> calendarDays = new ArrayList<>();

        // The three set calls are only recorded; Calendar computes fields lazily at the following
        // get. DAY_OF_WEEK therefore describes the first of the requested month, even when today's
        // day number would not exist in that month.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        boolean useSundayStart = AppPreferences.isCalendarWeekStartSunday();

        // offset is the number of blank-day cells before the 1st, always 0..6. Sunday start:
        // Wednesday (4) gives 3. Monday start: Wednesday gives 4-2 = 2, and Sunday gives 6 because
        // it ends the week.
        int offset;
        if (useSundayStart) {
            offset = firstDayOfWeek - 1;
        } else {
            offset = (firstDayOfWeek == Calendar.SUNDAY) ? 6 : firstDayOfWeek - 2;
        }
        // 日历组件计算开头的空格子
        if (offset > 0) {
            // For January, month-1 is -1. The lenient Calendar turns this into December of year-1,
            // which yPrev and mPrev read back after normalization.
            Calendar prevCal = Calendar.getInstance();
            prevCal.set(Calendar.DAY_OF_MONTH, 1);
            prevCal.set(Calendar.YEAR, year);
            prevCal.set(Calendar.MONTH, month - 1);
            int maxDayPrev = prevCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int yPrev = prevCal.get(Calendar.YEAR);
            int mPrev = prevCal.get(Calendar.MONTH);

            // Adds the last offset days of the previous month in ascending order. With offset 2
            // after a 30-day month this yields days 29 and 30, flagged false as outside the shown
            // month.
            for (int i = offset; i > 0; i--) {
                calendarDays.add(new CalendarDay(yPrev, mPrev + 1, maxDayPrev - i + 1, false));
            }
        }

        // 添加每月天数
        int actualMaxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only cells of the requested month are created with true.
        for (int i = 1; i <= actualMaxDay; i++) {
            calendarDays.add(new CalendarDay(year, month + 1, i, true));
        }

        // 补齐42格
        int totalCells = 42;
        // offset is at most 6 and a month has at most 31 days, so at least 5 trailing cells remain
        // and at most 14 (offset 0 with 28 days).
        int remainCells = totalCells - calendarDays.size();
        if (remainCells > 0) {
            Calendar nextCal = Calendar.getInstance();
            nextCal.set(Calendar.DAY_OF_MONTH, 1);
            nextCal.set(Calendar.YEAR, year);
            // For December, month+1 is 12, which rolls over to January of year+1. The trailing
            // cells always start at day 1.
            nextCal.set(Calendar.MONTH, month + 1);

            int yNext = nextCal.get(Calendar.YEAR);
            int mNext = nextCal.get(Calendar.MONTH);
            for (int i = 1; i <= remainCells; i++) {
                calendarDays.add(new CalendarDay(yNext, mNext + 1, i, false));
            }
        }

        return calendarDays;
    }


    /**
     * monthNumber is 1-based. English uses the full US month name; other locales format the
     * calendar_month resource with the number.
     */
    public static String getMonthName(int monthNumber) {
        // 根据当前语言环境返回英文或本地化月份名称
        String currentLocale = AppPreferences.getAppLocale();
        if ("en".equals(currentLocale)) {
            Calendar cal = Calendar.getInstance();
            // The day is set to 1 before the month. Otherwise today's day number would be kept,
            // and day 31 with February would normalize into March.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, monthNumber - 1);
            SimpleDateFormat format = new SimpleDateFormat("MMMM",Locale.US);
            return format.format(cal.getTime());
        } else {
            // 从res资源获取
            Resources resources = getAppResources();
            if (resources != null) {
                // Without resources the bare number is returned, e.g. "3".
                return resources.getString(R.string.calendar_month, monthNumber);
            }
            return String.valueOf(monthNumber);
        }
    }

    public static int getMaxDayOfMonth(Calendar cal) {
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(Calendar cal) {
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfWeek(Calendar cal) {
        return cal.get(Calendar.DAY_OF_WEEK);
    }


    public static String getWeekdayName(Calendar cal) {
        // 从资源获取当前语言环境的星期名称
        Resources resources = getAppResources();
        // Without resources the short Chinese weekday name is used. Otherwise each
        // Calendar.DAY_OF_WEEK value maps to its own string resource.
        if (resources == null) {
            // 默认返回中文
            return getChineseWeekday(cal, false);
        }
        int dayOfWeek = getDayOfWeek(cal);

        switch (dayOfWeek) {
            case Calendar.SUNDAY: return resources.getString(R.string.sunday);
            case Calendar.MONDAY: return resources.getString(R.string.monday);
            case Calendar.TUESDAY: return resources.getString(R.string.tuesday);
            case Calendar.WEDNESDAY: return resources.getString(R.string.wednesday);
            case Calendar.THURSDAY: return resources.getString(R.string.thursday);
            case Calendar.FRIDAY: return resources.getString(R.string.friday);
            case Calendar.SATURDAY: return resources.getString(R.string.saturday);
            default: return "";
        }
    }

    public static String getWeekdayNameFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return getWeekdayName(cal);
    }


    public static String getWeekdayText(Calendar cal) {
        return getWeekdayName(cal);
    }

    /**
     * Both arrays are indexed directly by Calendar.DAY_OF_WEEK (Sunday = 1, Saturday = 7), so slot
     * 0 stays empty. fullFormat picks the longer names; any other value gives an empty string.
     */
    public static String getChineseWeekday(Calendar cal, boolean fullFormat) {
        int dayOfWeek = getDayOfWeek(cal);

        String[] shortNames = {"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] fullNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        if (dayOfWeek >= 1 && dayOfWeek <= 7) {
            return fullFormat ? fullNames[dayOfWeek] : shortNames[dayOfWeek];
        }
        return "";
    }

    public static Calendar setToMonthStart(Calendar cal) {
        // Mutates and returns the caller's Calendar rather than a copy.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal;
    }

    public static int getMonthIndex(Calendar cal) {
        // 0-based (January = 0), unlike getMonthNumber below, which adds 1.
        return cal.get(Calendar.MONTH);
    }

    public static int getMonthNumber(Calendar cal) {
        // 获取月份数字
        return cal.get(Calendar.MONTH) + 1;
    }
    
    /**
     * 获取应用资源
     * @return Resources
     */
    public static Resources getAppResources() {
        // Returns null while WeightApp.i is unset. Every resource-based formatter in this class
        // then takes its hard-coded fallback.
        if (WeightApp.i != null) {
            return ContextUtil.getResources(WeightApp.i);
        }
        return null;
    }

    public static long buildMillis(int year, int month, int day, int hour, int minute, int second) {
        // Any out-of-range part returns 0 instead of throwing. The month is 1-based. The day is
        // only checked against 31, so the lenient Calendar rolls April 31 over to May 1.
        if (year <= 0 || month < 1 || month > 12 || day < 1 || day > 31 || hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        return cal.getTimeInMillis();
    }

    /**
     * Local midnight of the calendar date. The day cutoff hour is ignored here, unlike
     * getDayStartMillis.
     */
    public static long startOfDayMillis(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 辅助方法：获取日历对象的年份
     */
    public static int getYear(Calendar cal) {
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获取全年12个月的日历数据
     */
    public static List<List<CalendarDay>> getYearMonthGrids(int year) {
        List<List<CalendarDay>> yearMonthGrids = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        // 遍历12个月，生成每个月的日历数据
        for (int month = 0; month < 12; month++) {
            // Month indices 0..11 are passed to buildMonthGrid, so the list holds twelve 42-cell
            // grids in calendar order.
            List<CalendarDay> monthGrid = buildMonthGrid(year, month);
            yearMonthGrids.add(monthGrid);
        }
        
        return yearMonthGrids;
    }


    /**
     * 判断指定日期是否晚于今天
     */
    public static boolean isNotFutureDate(Calendar targetCalendar) {
        // Returns true only when the target's date is after today. Earlier years, earlier months
        // of this year and days up to today give false, and so does null. Only year, month and day
        // fields are compared.
        if (targetCalendar == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        
        // 获取当前年月日
        int currentYear = getYear(now);
        int currentMonth = getMonthIndex(now);
        int currentDay = getDayOfMonth(now);
        
        // 获取目标年月日
        int targetYear = getYear(targetCalendar);
        int targetMonth = getMonthIndex(targetCalendar);
        int targetDay = getDayOfMonth(targetCalendar);
        
        // 如果目标年份小于当前年份，则不是未来
        if (currentYear > targetYear) {
            return false;
        }
        
        // 如果目标年份等于当前年份
        if (currentYear == targetYear) {
            // 目标月份小于当前月份，则不是未来
            if (currentMonth > targetMonth) {
                return false;
            }
            
            // 目标月份等于当前月份
            if (currentMonth == targetMonth) {
                // 目标日期大于当前日期时才是未来
                return currentDay < targetDay;
            }
        }
        
        // Reached when the target year is later, or the year is the same and the month is later.
        return true;
    }
    
    /**
     * 判断是否为当前年份
     * 
     * @param calendar 要比较的日历对象
     * @return 如果年份相同返回true，否则返回false
     */
    public static boolean isCurrentYear(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        
        Calendar now = Calendar.getInstance();
        return getYear(now) == getYear(calendar);
    }
    
    /**
     * 判断两个日期是否是同一天
     * @param startTime 目标日历对象1
     * @param endTime 目标日历对象2
     * @return 如果是同一天返回true，否则返回false
     */
    public static boolean isSameDay(Calendar startTime, Calendar endTime) {
        if (startTime == null || endTime == null) {
            return false;
        }
        // Each Calendar's fields are read in its own time zone, so the same instant in two zones
        // can compare unequal.
        boolean sameYear = getYear(startTime) == getYear(endTime);
        boolean sameMonth = getMonthIndex(startTime) == getMonthIndex(endTime);
        boolean sameDay = getDayOfMonth(startTime) == getDayOfMonth(endTime);
        return sameYear && sameMonth && sameDay;
    }
    
    /**
     * 判断指定日期是否为今天
     * @param targetCalendar 目标日历对象
     * @return 如果是今天返回true，否则返回false
     */
    public static boolean isToday(Calendar targetCalendar) {
        if (targetCalendar == null) {
            return false;
        }
        
        Calendar today = Calendar.getInstance();
        
        return isSameDay(today, targetCalendar);
    }

    public static Calendar getShiftedCalendar(long timestampMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestampMillis);
        // The cutoff is converted to minutes and compared with the minute of the day. With cutoff
        // 4, 02:30 gives 150 < 240, so the date moves back one day and the time of day stays
        // 02:30. 04:00 is not moved. A cutoff of 0 never shifts.
        int offsetMinutes = getDayStartHour() * 60;
        int nowMinutes = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        if (offsetMinutes > 0 && nowMinutes < offsetMinutes) {
            cal.add(Calendar.DATE, -1);
        }
        return cal;
    }

    public static String formatLogicalDate(long timestampMillis) {
        // With no cutoff the shift is skipped. formatSlashDate also accepts second-based values.
        if (getDayStartHour() == 0) {
            return formatSlashDate(timestampMillis);
        }
        return formatSlashDate(getShiftedCalendar(timestampMillis).getTimeInMillis());
    }

    public static long[] parseDayRange(String dateKey) {
        // Expects a yyyy/MM/dd key. parseInt throws on non-numeric parts, and fewer than three
        // parts throws an index exception.
        String[] parts = dateKey.split("/");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);

        Calendar start = Calendar.getInstance();
        // clear() zeroes minutes, seconds and milliseconds, so the day starts exactly at the
        // cutoff hour.
        start.clear();
        start.set(year, month - 1, day, getDayStartHour(), 0, 0);

        Calendar end = (Calendar) start.clone();
        // Adding one DATE keeps the wall-clock hour, so the end is the next day's cutoff even on
        // days shortened or lengthened by daylight saving.
        end.add(Calendar.DATE, 1);

        // Inclusive end. With cutoff 4, "2024/03/10" gives Mar 10 04:00:00.000 through Mar 11
        // 03:59:59.999.
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis() - 1};
    }

    public static long[] getDayBounds(String dateKey) {
        String[] parts = dateKey.split("/");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, day, getDayStartHour(), 0, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 1);
        // Same start as parseDayRange, but the end is exclusive: the next day's cutoff instant
        // itself.
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    public static long getDayStartMillis(long timestampMillis) {
        // With cutoff 4, Mar 11 02:00 maps to key 2024/03/10, whose bounds start at Mar 10 04:00.
        String dateKey = formatLogicalDate(timestampMillis);
        long[] bounds = getDayBounds(dateKey);
        return bounds[0];
    }

    public static long parseUtcTimestamp(String utcStr) {
        // The Z is a quoted literal and is not parsed as a zone, so the UTC zone is set
        // explicitly. A ParseException prints its trace and yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return sdf.parse(utcStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getLogicalDayMillis(long msSinceEpoch) {
        // The same instant, or one day earlier when before the cutoff. The time of day is kept, so
        // this is not a day start.
        return getShiftedCalendar(msSinceEpoch).getTimeInMillis();
    }

    public static boolean hasDayOffset() {
        return getDayStartHour() > 0;
    }

    public static String getTodayKey() {
        return formatLogicalDate(System.currentTimeMillis());
    }

    public static int getDayStartHour() {
        // Read on every call, so a changed preference affects all later key and range
        // computations.
        return AppPreferences.getDayCutoffOffsetHour();
    }

    public static long daysBetween(long startMillis, long endMillis) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startMillis);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endMillis);
        // Counts calendar dates between two instants in the local zone; see daysBetweenCalendars.
        return daysBetweenCalendars(startCal, endCal);
    }

    public static int daysSince2000(long millis) {
        Calendar cal2000 = Calendar.getInstance();
        cal2000.clear();
        // Local January 1, 2000 at midnight. A target on January 2, 2000 gives 1, and earlier
        // dates give negative numbers.
        cal2000.set(2000, Calendar.JANUARY, 1);
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(millis);
        return (int) daysBetweenCalendars(cal2000, targetCal);
    }

    public static long daysBetweenCalendars(Calendar startCal, Calendar endCal) {
        if (startCal == null || endCal == null) {
            return 0;
        }
        // Copying only year, month and day into UTC calendars removes time of day and
        // daylight-saving gaps, so every day is exactly 86400000 ms apart.
        Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal1.clear();
        cal1.set(startCal.get(Calendar.YEAR), 
                   startCal.get(Calendar.MONTH), 
                   startCal.get(Calendar.DAY_OF_MONTH), 
                   0, 0, 0);
        
        Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal2.clear();
        cal2.set(endCal.get(Calendar.YEAR), 
                   endCal.get(Calendar.MONTH), 
                   endCal.get(Calendar.DAY_OF_MONTH), 
                   0, 0, 0);
        
        long diffInMillis = cal2.getTimeInMillis() - cal1.getTimeInMillis();
        
        // Exact division, e.g. Mar 10 23:00 to Mar 11 01:00 gives 1. It is negative when the end
        // date is earlier, and 0 for a null argument.
        return diffInMillis / (24 * 60 * 60 * 1000);
    }

    /**
     * 获取两个时间之间的所有日期列表
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 日期字符串列表，格式为 yyyy/MM/dd
     */
    public static List<String> listDatesBetween(long startTime, long endTime) {
        List<String> result = new ArrayList<>();
        // A zero timestamp, or a start not before the end, gives an empty list.
        if (startTime == 0 || endTime == 0 || startTime >= endTime) {
            return result;
        }
        
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);

        //去除起始日期
        while (start.before(end)) {
            // The start's own day is never added. Start Mar 1 10:00 and end Mar 4 08:00 give
            // 2024/03/02 and 2024/03/03. Mar 4 10:00 is not before the end, so the loop stops.
            start.add(Calendar.DATE,1);
            // When the end is later on the same day as a stepped date, e.g. end Mar 4 12:00, the
            // isSameDay test keeps the end's day out of the list.
            if (start.before(end) && !isSameDay(start,end)) {
                result.add(formatSlashDate(start.getTimeInMillis()));
            }
        }
        return result;
    }

    /**
     * 自动识别秒级或毫秒级时间戳并格式化为完整日期
     * @param millis 时间戳
     * @return 格式化后的日期字符串
     */
    public static String formatFullDate(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            // Values above 5000000000 are taken as milliseconds and cut to whole seconds; smaller
            // ones count as seconds. The next line yields milliseconds either way: 1700000000123
            // becomes 1700000000000, and 1700000000 becomes 1700000000000.
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        
        Resources resources = getAppResources();
        if (resources != null) {
            // Year, month and day are passed as unpadded strings, so March 5 stays "3" and "5".
            return resources.getString(R.string.format_date_year_month_day,
                String.valueOf(getYear(calendar)),
                String.valueOf(getMonthNumber(calendar)),
                String.valueOf(getDayOfMonth(calendar))
            );
        }
        
        // 使用CHINESE Locale以确保日期格式为中文
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", java.util.Locale.CHINESE);
        // Fallback with unpadded month and day in Chinese date pattern.
        return format.format(new Date(millis));
    }

    /**
     * 自动识别秒级或毫秒级时间戳并智能格式化为日期
     * 同一年：显示 M月d日
     * 跨年：显示 yyyy年M月d日
     * @param millis 时间戳
     * @return 格式化后的日期字符串
     */
    public static String formatDateSmart(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        Resources resources = getAppResources();
        if (resources != null) {
            int year = getYear(calendar);
            String monthDay = resources.getString(R.string.format_date_month_day,
                String.valueOf(getMonthNumber(calendar)),
                String.valueOf(getDayOfMonth(calendar))
            );
            // The year prefix appears only outside the current year; it is concatenated in front
            // of the month-day text.
            if (!isCurrentYear(calendar)) {
                return resources.getString(R.string.format_date_year_prefix, String.valueOf(year)) + monthDay;
            }
            return monthDay;
        }
        
        // 使用CHINESE Locale以确保日期格式为中文
        String pattern = !isCurrentYear(calendar) ? "yyyy年M月d日" : "M月d日";
        SimpleDateFormat format = new SimpleDateFormat(pattern, java.util.Locale.CHINESE);
        return format.format(new Date(millis));
    }

    public static String formatMonthDay(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        Resources resources = getAppResources();
        if (resources != null) {
            int month = getMonthNumber(calendar);
            int day = getDayOfMonth(calendar);
            
            // Pads to two digits, e.g. 3 becomes "03". The fallback pattern MM and dd pads the
            // same way.
            String monthStr = month < 10 ? "0" + month : String.valueOf(month);
            String dayStr = day < 10 ? "0" + day : String.valueOf(day);
            
            return resources.getString(R.string.format_date_month_day, monthStr, dayStr);
        }
        
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", java.util.Locale.CHINESE);
        return format.format(new Date(millis));
    }

    public static String formatYearMonthDay(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        Resources resources = getAppResources();
        if (resources != null) {
            return resources.getString(R.string.format_date_year_month_day,
                String.valueOf(getYear(calendar)),
                String.valueOf(getMonthNumber(calendar)),
                String.valueOf(getDayOfMonth(calendar))
            );
        }
        
        // 使用CHINESE Locale以确保日期格式为中文
        String pattern = "yyyy年M月d日";
        SimpleDateFormat format = new SimpleDateFormat(pattern, java.util.Locale.CHINESE);
        return format.format(new Date(millis));
    }

    /**
     * 格式化时间戳为日期显示格式
     * 
     * @param millis 时间戳（秒或毫秒）
     * @return 格式化后的日期字符串
     */
    public static String formatDateForDisplay(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        
        // Only normalizes seconds or milliseconds; the year rule comes from formatCalendarDate.
        return formatCalendarDate(calendar);
    }
    
    /**
     * 格式化日历对象为显示日期
     * 
     * @param calendar 日历对象
     * @return 格式化后的日期字符串(MM月dd日或yyyy年MM月dd日)
     */
    public static String formatCalendarDate(Calendar calendar) {
        Resources resources = getAppResources();
        if (resources != null) {
            int year = getYear(calendar);
            int month = getMonthNumber(calendar);
            int day = getDayOfMonth(calendar);
            
            // 手动格式化月份和日期，确保一位数字时补零
            String monthStr = month < 10 ? "0" + month : String.valueOf(month);
            String dayStr = day < 10 ? "0" + day : String.valueOf(day);
            
            String monthDay = resources.getString(R.string.format_date_month_day, monthStr, dayStr);
            if (!isCurrentYear(calendar)) {
                return resources.getString(R.string.format_date_year_prefix, String.valueOf(year)) + monthDay;
            }
            return monthDay;
        }
        
        java.text.SimpleDateFormat format;
        // The fallback follows the same rule: no year within the current year, a full year outside
        // it.
        if (isCurrentYear(calendar)) {
            format = new java.text.SimpleDateFormat("MM月dd日", java.util.Locale.CHINESE);
        } else {
            format = new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINESE);
        }
        return format.format(calendar.getTime());
    }

    public static String formatDateTime(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        
        // 24-hour clock with zero-padded fields, e.g. 2024/03/05 09:07.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.CHINESE);
        return format.format(new Date(millis));
    }
    /**
     * 格式化时间为 yyyy.MM 格式
     * @param millis 时间戳（毫秒）
     * @return 格式化后的字符串，例如 2024.01
     */
    public static String formatYearDotMonth(long millis) {
        // Takes milliseconds only; there is no seconds detection here, unlike the formatters
        // above.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int month = getMonthNumber(calendar);
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        return getYear(calendar) + "." + monthStr;
    }

    /**
     * 格式化时间为 dd 格式
     * @param millis 时间戳（毫秒）
     * @return 格式化后的字符串，例如 02
     */
    public static String formatDayOfMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = getDayOfMonth(calendar);
        // Two-digit day, e.g. 2 gives "02".
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    public static String formatYmd(int year, int month, int day) {
        return joinDate(year, month, day, "/");
    }

    public static String joinDate(int year, int month, int day, String divider) {
        // Pads month and day below 10, e.g. (2024, 3, 5, "/") gives "2024/03/05". formatYmd uses
        // the slash form that matches the day keys.
        return year + divider + (month < 10 ? "0" + month : month) + divider + (day < 10 ? "0" + day : day);
    }

    /**
     * 格式化秒级或毫秒级时间戳为 yyyy/MM/dd 格式
     * @param millis 时间戳
     * @return 格式化后的字符串，例如 2024/01/01
     */
    public static String formatSlashDate(long millis) {
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        // These yyyy/MM/dd strings serve as day keys elsewhere. Zero padding makes them sort
        // lexicographically in date order, which getMissingDays relies on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", java.util.Locale.CHINESE);
        return format.format(new Date(millis));
    }

    /**
     * 格式化日期，规则：
     * - 同一天：显示为"今天"
     * - 前一天：显示为"昨天"
     * - 同一年：显示为月日（如：10月01日）
     * - 不同年：显示为年月日（如：2023年12月15日）
     * @param date 时间
     * @return 格式化后的日期字符串
     */
    public static String formatRelativeDay(Date date) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentDayOfYear = now.get(Calendar.DAY_OF_YEAR);

        Calendar target = Calendar.getInstance();
        target.setTime(date);
        int targetYear = target.get(Calendar.YEAR);
        int targetDayOfYear = target.get(Calendar.DAY_OF_YEAR);

        Resources resources = getAppResources();
        
        // 前一天（含跨年）
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DATE, -1);
        if (isSameDay(yesterday, target)) {
            return resources != null ? resources.getString(R.string.common_yesterday) : "昨天";
        }

        // 不同年
        if (currentYear != targetYear) {
            // Any other year, past or future, gets the full dated form.
            return formatCalendarDate(target);
        }
        
        // 同一年，计算天数差
        int diffDays = currentDayOfYear - targetDayOfYear;
        // Same-year dates later than today give a negative difference and fall through to the
        // month-day form.
        if (diffDays == 0) {
            // 同一天
            return resources != null ? resources.getString(R.string.calendar_today) : "今天";
        } else if (diffDays == 1) {
            // 昨天
            return resources != null ? resources.getString(R.string.common_yesterday) : "昨天";
        } else {
            // 其他：月日
            return formatCalendarDate(target);
        }
    }

    /**
     * 笔记时间格式化
     * @param activity 用于获取时段文本
     * @param millis 时间戳
     * @return 格式化后的字符串，由相对日期、时段和12小时制时分组成
     */
    public static String formatNoteTime(Activity activity, long millis) {
        try {
            // With needHour false, a timestamp from today (or later today) yields an empty string,
            // so only the period label and time are shown.
            String ymd = formatRelativeTimeMillis(millis,false);
            String hm = formatHourMinute(millis);
            String H = hm.split(":")[0];
            int HInt = Integer.parseInt(H);
            
            StringBuilder sb = new StringBuilder();
            
            // 如果有日期部分，添加日期和空格
            if (!TextUtils.isEmpty(ymd)) {
                sb.append(ymd).append("  ");
            }
            
            // 根据小时段添加相应的标签
            if (HInt >= 0 && HInt < 6) {
                sb.append(activity.getString(R.string.note_time_midnight));
            } else if (HInt >= 6 && HInt <= 12) {
                sb.append(activity.getString(R.string.note_time_am));
            } else if (HInt == 13) {
                sb.append(activity.getString(R.string.note_time_noon));
            } else if (HInt > 13 && HInt <= 18) {
                sb.append(activity.getString(R.string.note_time_pm));
            } else if (HInt > 18 && HInt <= 24) {
                sb.append(activity.getString(R.string.note_time_night));
            }
            
            // 格式化小时数
            String hourStr = String.valueOf(HInt);
            // 12-hour display for 13 and later, zero-padded: 14:05 becomes "02:05" after its
            // label, while 12:30 stays "12:30".
            if (HInt >= 13) {
                hourStr = String.valueOf(HInt - 12);
            }
            if (hourStr.length() == 1) {
                hourStr = "0" + hourStr;
            }
            sb.append(hourStr).append(":").append(hm.split(":")[1]);
            
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null activity or an unexpected time string, prints the
            // trace and returns an empty string.
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 格式化时间为相对时间，例如：1天前，5小时前，3分钟前，刚刚，超过7天或跨年显示日期
     * @param millis 时间戳（毫秒）
     * @param needHour 是否需要时分
     * @return 格式化后的字符串
     */
    public static String formatRelativeTimeMillis(long millis, boolean needHour) {
        Date date = new Date(millis);
        // The argument is used directly as milliseconds; no seconds detection happens here.
        return formatRelativeTime(date, needHour);
    }

    /**
     * 格式化时间，规则：
     * - 同一天：needHour为true时显示为xx小时前、xx分钟前或刚刚，否则为空字符串
     * - 7天内：显示为昨天或xx天前
     * - 其他：显示为月日或年月日
     * @param date 时间
     * @return 格式化后的日期字符串
     */
    public static String formatRelativeTime(Date date, boolean needHour) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);
        int currentSecond = now.get(Calendar.SECOND);

        Calendar target = Calendar.getInstance();
        target.setTime(date);
        int targetYear = target.get(Calendar.YEAR);
        int targetDayOfYear = target.get(Calendar.DAY_OF_YEAR);

        Resources resources = getAppResources();
        
        // 同一年，计算天数差
        if (currentYear == targetYear) {
            // Only same-year targets are compared by day of year. A Dec 31 target viewed on Jan 1
            // therefore skips yesterday and reaches the dated form at the end.
            int diffDays = currentDayOfYear - targetDayOfYear;
            // Eight or more days back shows a date. Two to seven days back shows "N days ago", and
            // exactly one shows yesterday.
            if (diffDays > 7) {
                // 超过7天显示日期
                return formatCalendarDate(target);
            }else if (diffDays == 1) {
                // 昨天
                return resources != null ? resources.getString(R.string.common_yesterday) : "昨天";
            } else if (diffDays > 0) {
                // 7天内：xx天前
                return resources != null ? resources.getString(R.string.time_days_ago, String.valueOf(diffDays)) : diffDays + "天前";
            } else {
                // A difference of zero or less covers today and later dates this year. Without
                // needHour these all give an empty string.
                if (!needHour) {
                    return "";
                }

                int targetHour = target.get(Calendar.HOUR_OF_DAY);
                int targetMinute = target.get(Calendar.MINUTE);
                int diffHours = currentHour - targetHour;

                // 同一天
                if (diffHours > 0) {
                    if(currentMinute < targetMinute){
                        // The hour difference overstates the elapsed time when the minute has not
                        // yet caught up. Target 10:50 and now 11:20 give 60-50+20 = 30 minutes.
                        // Target 09:50 gives diffHours 2, which is reduced to 1 hour.
                        int diffMinutes = (60 - targetMinute) + currentMinute;
                        if(diffHours == 1){
                            //1小时前显示xx分钟前
                            return resources != null ? resources.getString(R.string.time_minutes_ago, String.valueOf(diffMinutes)) : diffMinutes + "分钟前";
                        }
                        diffHours -= 1;
                        return resources != null ? resources.getString(R.string.time_hours_ago, String.valueOf(diffHours)) : diffHours + "小时前";
                    }
                    // x小时前
                    return resources != null ? resources.getString(R.string.time_hours_ago, String.valueOf(diffHours)) : diffHours + "小时前";
                } else {
                    int targetSecond = target.get(Calendar.SECOND);
                    int diffMinutes = currentMinute - targetMinute;
                    if (diffMinutes > 0) {
                        // The same correction applies one level down. Target 11:05:40 and now
                        // 11:06:10 give just now. Target 11:03:40 gives 3-1 = 2 minutes.
                        if(currentSecond < targetSecond){
                            if(diffMinutes == 1){
                                //1分钟前显示刚刚
                                return resources != null ? resources.getString(R.string.time_just_now) : "刚刚";
                            }
                            diffMinutes -= 1;
                            return resources != null ? resources.getString(R.string.time_minutes_ago, String.valueOf(diffMinutes)) : diffMinutes + "分钟前";
                        }
                        return resources != null ? resources.getString(R.string.time_minutes_ago, String.valueOf(diffMinutes)) : diffMinutes + "分钟前";
                    } else {
                        // The same minute, or a later time today, is shown as just now.
                        return resources != null ? resources.getString(R.string.time_just_now) : "刚刚";
                    }
                }

            }
        }
        
        return formatCalendarDate(target);
    }
    /**
     * 智能日期格式化，直接返回显示文本
     * 规则：
     * - 今天：显示为"今天"
     * - 昨天：显示为"昨天"
     * - 今年但不是今天或昨天：显示为"月日"（如：10月12日）
     * - 不是今年：显示为"年月日"（如：2023年12月15日）
     * 
     * @param millis 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    public static String formatSmartDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        
        Calendar today = Calendar.getInstance();
        Resources resources = getAppResources();
        
        // 检查是否是今天
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && 
            calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return resources != null ? resources.getString(R.string.calendar_today) : "今天";
        }
        
        // 检查是否是昨天
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        
        if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && 
            calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return resources != null ? resources.getString(R.string.common_yesterday) : "昨天";
        }
        
        // 检查是否是今年
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // 今年但不是今天或昨天，显示为"月日"
            if (resources != null) {
                // Unpadded month and day, e.g. "3" and "5", passed to the month-day resource.
                String resourceText = resources.getString(R.string.format_date_month_day,
                    String.valueOf(calendar.get(Calendar.MONTH) + 1),
                    String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                );
                return resourceText;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日", java.util.Locale.CHINESE);
            return sdf.format(calendar.getTime());
        } else {
            // 不是今年，显示为"年月日"
            return formatYearMonthDay(millis);
        }
    }

    // 格式化时分
    public static String formatHourMinute(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;

        // 24-hour HH:mm. formatNoteTime splits this on ':' and relies on the two-digit hour.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", java.util.Locale.CHINESE);
        return format.format(new Date(millis));
    }

    /**
     * 智能日期时间格式化，日期部分加上formatHourMinute的时分
     * 规则：
     * - 同一年：显示为 MM月dd日 HH:mm（无资源时为 M月d日 HH:mm）
     * - 跨年：显示为 yyyy年MM月dd日 HH:mm（无资源时为 yyyy年M月d日 HH:mm）
     * @param millis 时间戳（毫秒）
     * @return 格式化后的日期时间字符串
     */
    public static String formatDateTimeSmart(long millis) {
        // 自动识别秒级或毫秒级时间戳
        if (millis > 5000000000L) {
            millis /= 1000L;
        }
        millis *= 1000L;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        
        Resources resources = getAppResources();
        String pattern;
        if (resources != null) {
            int year = getYear(calendar);
            int month = getMonthNumber(calendar);
            int day = getDayOfMonth(calendar);
            String monthStr = month < 10 ? "0" + month : String.valueOf(month);
            String dayStr = day < 10 ? "0" + day : String.valueOf(day);
            // With resources, month and day are padded, e.g. 03 and 05. The fallback patterns M
            // and d leave them unpadded.
            String monthDay = resources.getString(R.string.format_date_month_day, monthStr, dayStr);
            
            String datePart;
            if (!isCurrentYear(calendar)) {
                datePart = resources.getString(R.string.format_date_year_prefix, String.valueOf(year)) + monthDay;
            } else {
                datePart = monthDay;
            }
            
            // 获取时间部分
            String timePart = formatHourMinute(millis);
            
            return datePart + " " + timePart;
        } else {
            // 中文方式
            pattern = !isCurrentYear(calendar) ? "yyyy年M月d日 HH:mm" : "M月d日 HH:mm";
            SimpleDateFormat format = new SimpleDateFormat(pattern, java.util.Locale.CHINESE);
            return format.format(new Date(millis));
        }
    }

    public static Calendar getCalendarMonthsAgo(Date startDate, int monthsAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Calendar.add pins the day to the target month's length: March 31, 2024 minus one month
        // is February 29.
        calendar.add(Calendar.MONTH, -monthsAgo);
        return calendar;
    }

    public static List<CalendarDay> getCurrentYearMonthDays(int month) {
        // month is 0-based; the year is the current local year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return buildMonthGrid(year, month);
    }

    /** Last selected calendar time, kept for the calendar views of this process. */
    public static long selectedTime;

    public static void saveSelectedTime(long millis) {
        // Overwrites the shared static value; the last call wins.
        selectedTime = millis;
    }

    public static String format(long millis) {
        return formatYearMonthDay(millis);
    }

    /** Calendar-day key yyyy/MM/dd of the given instant, without the day cutoff. */
    public static String formatDate(long millis) {
        return formatSlashDate(millis);
    }

    public static String formatDateKey(long millis) {
        return formatSlashDate(millis);
    }

    public static String formatDay(long millis) {
        return formatSlashDate(millis);
    }

    /** Key of the logical day a record belongs to, with the day cutoff applied. */
    public static String formatDayKey(long millis) {
        return formatLogicalDate(millis);
    }

    public static String formatRecordDay(long millis) {
        return formatLogicalDate(millis);
    }

    public static String formatQueryDate(long millis) {
        return formatLogicalDate(millis);
    }

    public static String formatDisplayDate(Calendar calendar) {
        return formatCalendarDate(calendar);
    }

    public static String formatShortDate(long millis) {
        return formatMonthDay(millis);
    }

    public static String formatTime(Activity activity, long millis) {
        return formatNoteTime(activity, millis);
    }

    /** Month key yyyy/MM of the logical day, the prefix of the day keys. */
    public static String formatMonth(long millis) {
        // The first seven characters of the key, e.g. "2024/03/10" gives "2024/03".
        return formatLogicalDate(millis).substring(0, 7);
    }

    public static String getCurrentMonth() {
        return formatMonth(System.currentTimeMillis());
    }

    public static String getTodayDate() {
        return getTodayKey();
    }

    public static String getWeekName(Date date) {
        return getWeekdayNameFromDate(date);
    }

    /** Days since 2000-01-01 of the logical day of the instant. */
    public static int getDayIndex(long millis) {
        // The shifted instant keeps its time of day, but daysSince2000 counts by date fields only,
        // so the time does not matter.
        return daysSince2000(getLogicalDayMillis(millis));
    }

    public static long normalizeTime(long millis) {
        // Returns an instant, not a day start; see getLogicalDayMillis.
        return getLogicalDayMillis(millis);
    }

    public static long getDayStart(long millis) {
        // The logical day begins at the cutoff hour, e.g. 04:00 with cutoff 4.
        return getDayStartMillis(millis);
    }

    public static int getDaysInMonth(Calendar cal) {
        return getMaxDayOfMonth(cal);
    }

    public static int getMonth(Calendar cal) {
        // 1-based month number, unlike getMonthIndex.
        return getMonthNumber(cal);
    }

    public static long toMillis(int year, int month, int day, int hour, int minute, int second) {
        return buildMillis(year, month, day, hour, minute, second);
    }

    /** True when the calendar's day is after today. */
    public static boolean isFuture(Calendar cal) {
        return cal != null && isNotFutureDate(cal);
    }

    /** The date moved by offsetDays days. */
    public static Calendar toCalendar(Date date, int offsetDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // A negative offsetDays moves the date back.
        cal.add(Calendar.DATE, offsetDays);
        return cal;
    }

    /** Keys of the logical days strictly between the days of two instants, in order. */
    public static List<String> getMissingDays(long fromMillis, long toMillis) {
        List<String> days = new ArrayList<>();
        long[] from = getDayBounds(formatLogicalDate(fromMillis));
        String last = formatLogicalDate(toMillis);
        Calendar cal = Calendar.getInstance();
        // Stepping starts from the logical day's cutoff-hour start. formatSlashDate applied to
        // those instants therefore gives the logical date without reapplying the cutoff.
        cal.setTimeInMillis(from[0]);
        cal.add(Calendar.DATE, 1);
        String key = formatSlashDate(cal.getTimeInMillis());
        // The keys are compared as zero-padded strings. A from key of 2024/03/01 and a last key of
        // 2024/03/04 give 2024/03/02 and 2024/03/03. Equal or adjacent days, or a to value before
        // the from value, give an empty list.
        while (key.compareTo(last) < 0) {
            days.add(key);
            cal.add(Calendar.DATE, 1);
            key = formatSlashDate(cal.getTimeInMillis());
        }
        return days;
    }
}

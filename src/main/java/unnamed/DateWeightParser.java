/*
 * Turns free text into weight records. parseAll splits the text into lines and passes each to
 * parseLine, which finds a date, an optional time and the first plausible weight with its unit.
 * Date patterns are tried in a fixed order: year-month-day, month name first, day then month name,
 * day-month-year, then month-day with the current year. The first pattern that yields an in-range
 * date wins. Each matched date and time span is replaced by spaces in a working copy, so its
 * digits are not read again as a time or weight.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从文本行中解析「日期 [时间] 体重 [单位]」记录。
 * 日期支持 yyyy-MM-dd（含年月日写法）、英文月份、dd-MM-yyyy 以及省略年份的 MM-dd；
 * 单位支持 公斤/千克/kg/斤/磅/lb/pound。
 */
public class DateWeightParser {

    public static final Pattern ymdPattern = Pattern.compile("(\\d{4})\\s*[-/.年]\\s*(\\d{1,2})\\s*[-/.月]\\s*(\\d{1,2})\\s*日?");
    public static final Pattern dmyPattern = Pattern.compile("(?<!\\d)(\\d{1,2})\\s*[-/.]\\s*(\\d{1,2})\\s*[-/.]\\s*(\\d{4})(?!\\d)");
    public static final Pattern mdPattern = Pattern.compile("(?<!\\d)(\\d{1,2})\\s*[-/.月]\\s*(\\d{1,2})\\s*日?(?!\\d)");
    public static final Pattern monthFirstPattern = Pattern.compile("(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)[a-z]*\\.?\\s+(\\d{1,2})(?!\\d)(?:\\s*,?\\s*(\\d{4})(?!\\d))?", Pattern.CASE_INSENSITIVE);
    public static final Pattern dayFirstPattern = Pattern.compile("(?<!\\d)(\\d{1,2})\\s+(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)[a-z]*\\.?(?:\\s+(\\d{4})(?!\\d))?", Pattern.CASE_INSENSITIVE);
    public static final Pattern timePattern = Pattern.compile("(\\d{1,2})\\s*[:：]\\s*(\\d{2})");
    public static final Pattern weightNumberPattern = Pattern.compile("\\d{1,3}(?:[.,]\\d{1,2})?");
    public static final Pattern weightUnitPattern = Pattern.compile("\\s*(公斤|千克|kgs?|斤|磅|lbs?|pounds?)", Pattern.CASE_INSENSITIVE);
    /**
     * Maps three-letter lowercase month prefixes to 1 through 12 and is filled by the static block
     * below.
     */
    public static final Map<String, Integer> monthNumbers = new HashMap();

    static {
        String[] months = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
        for (int i = 0; i < months.length; i++) {
            monthNumbers.put(months[i], i + 1);
        }
    }


    /**
     * 读取 start 处紧跟的单位：0 无单位，1 斤，2 公斤/千克/kg，3 磅/lb/pound。
     */
    public static int parseUnitAt(String line, int start) {
        // A start equal to the length simply finds no unit. Only a start past the end returns 0
        // early, because region would throw IndexOutOfBoundsException for it.
        if (start > line.length()) {
            return 0;
        }
        Matcher m = weightUnitPattern.matcher(line);
        // lookingAt within this region requires the unit to begin at start, after optional
        // whitespace, so a unit later in the line is ignored.
        m.region(start, line.length());
        if (!m.lookingAt()) {
            return 0;
        }
        String u = m.group(1).toLowerCase();
        if (u.equals("斤")) {
            return 1;
        }
        // The match is lowercased first, so "LBS" and "Pounds" give 3. "公斤" does not equal "斤", so
        // it falls to 2 along with 千克 and kg.
        if (u.startsWith("磅") || u.startsWith("lb") || u.startsWith("pound")) {
            return 3;
        }
        return 2;
    }

    public static Integer parseMonth(String touppper) {
        if (touppper == null || touppper.length() < 3) {
            return null;
        }
        // Only the first three letters count, lowercased, so "September" and "SEPT" both give 9.
        return monthNumbers.get(touppper.substring(0, 3).toLowerCase());
    }

    public static class ParseResult {
        public final List<DateValue> records;
        public final int skipped;

        public ParseResult(List<DateValue> records, int skipped) {
            this.records = records;
            this.skipped = skipped;
        }
    }

    public static ParseResult parseAll(String text) {
        List<DateValue> out = new ArrayList();
        if (text == null) {
            return new ParseResult(out, 0);
        }
        int skipped = 0;
        // Splitting on runs of CR and LF drops empty lines. A line that yields no record counts as
        // skipped only if it has non-whitespace text.
        for (String line : text.split("[\\r\\n]+")) {
            DateValue r = parseLine(line);
            if (r != null) {
                out.add(r);
            } else if (line.trim().length() > 0) {
                skipped++;
            }
        }
        return new ParseResult(out, skipped);
    }

    public static DateValue parseLine(String line) {
        if (line == null) {
            return null;
        }
        String original = line.trim();
        if (original.isEmpty()) {
            return null;
        }
        // Field 1 is Calendar.YEAR. The current year is the default for formats that omit one.
        int year = Calendar.getInstance().get(1);
        int month = -1, day = -1;
        int dateStart = -1, dateEnd = -1;
        Matcher m = ymdPattern.matcher(original);
        // Each pattern gets a single find. If its first match fails isValidDate, later matches of
        // that pattern are not tried, and the next pattern runs instead.
        if (m.find()) {
            int y = Integer.parseInt(m.group(1));
            int mo = Integer.parseInt(m.group(2));
            int d = Integer.parseInt(m.group(3));
            if (isValidDate(y, mo, d)) {
                year = y;
                month = mo;
                day = d;
                dateStart = m.start();
                dateEnd = m.end();
            }
        }
        if (month < 0) {
            m = monthFirstPattern.matcher(original);
            if (m.find()) {
                Integer mo = parseMonth(m.group(1));
                int d = Integer.parseInt(m.group(2));
                int y = m.group(3) != null ? Integer.parseInt(m.group(3)) : year;
                if (mo != null && isValidDate(y, mo, d)) {
                    year = y;
                    month = mo;
                    day = d;
                    dateStart = m.start();
                    dateEnd = m.end();
                }
            }
        }
        if (month < 0) {
            m = dayFirstPattern.matcher(original);
            if (m.find()) {
                int d = Integer.parseInt(m.group(1));
                Integer mo = parseMonth(m.group(2));
                int y = m.group(3) != null ? Integer.parseInt(m.group(3)) : year;
                if (mo != null && isValidDate(y, mo, d)) {
                    year = y;
                    month = mo;
                    day = d;
                    dateStart = m.start();
                    dateEnd = m.end();
                }
            }
        }
        if (month < 0) {
            m = dmyPattern.matcher(original);
            if (m.find()) {
                int a = Integer.parseInt(m.group(1));
                int b = Integer.parseInt(m.group(2));
                int y = Integer.parseInt(m.group(3));
                // Unlike the month-name branches, the numeric ones go through normalizeMonthDay,
                // so a day written first is recovered when it exceeds 12.
                int[] md = normalizeMonthDay(a, b);
                if (md != null && isValidDate(y, md[0], md[1])) {
                    year = y;
                    month = md[0];
                    day = md[1];
                    dateStart = m.start();
                    dateEnd = m.end();
                }
            }
        }
        if (month < 0 && (m = mdPattern.matcher(original)).find()) {
            int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(2));
            int[] md = normalizeMonthDay(a, b);
            if (md != null && isValidDate(year, md[0], md[1])) {
                month = md[0];
                day = md[1];
                dateStart = m.start();
                dateEnd = m.end();
            }
        }
        if (month < 0) {
            return null;
        }
        // From here on, indexes refer to work, not original, because blankRange puts exactly two
        // spaces in place of the span and shifts later positions.
        String work = blankRange(original, dateStart, dateEnd);
        int hour = 0, minute = 0;
        boolean hasTime = false;
        m = timePattern.matcher(work);
        if (m.find()) {
            int h = Integer.parseInt(m.group(1));
            int mi = Integer.parseInt(m.group(2));
            // An out-of-range time such as 25:10 is not blanked and stays in work, where the
            // weight search below can still match its digits.
            if (h >= 0 && h <= 23 && mi >= 0 && mi <= 59) {
                hour = h;
                minute = mi;
                hasTime = true;
                work = blankRange(work, m.start(), m.end());
            }
        }
        m = weightNumberPattern.matcher(work);
        // Takes the first number from 10 to 660 inclusive and skips the rest. In "5 62,5kg" the 5
        // is passed over, and 62,5 is read as 62.5.
        while (m.find()) {
            float v;
            try {
                v = Float.parseFloat(m.group().replace(',', '.'));
            } catch (NumberFormatException nfe) {
                continue;
            }
            if (v < 10f || v > 660f) {
                continue;
            }
            DateValue record = new DateValue();
            record.year = year;
            record.month = month;
            record.day = day;
            record.hour = hour;
            record.minute = minute;
            record.hasTime = hasTime;
            record.ratio = v;
            // The unit is read in work right after the number, so "62.5 斤" gives kind 1. The value
            // itself is not converted between units.
            record.kind = parseUnitAt(work, m.end());
            record.tag = original;
            return record;
        }
        return null;
    }

    public static String blankRange(String s, int start, int end) {
        // A negative start means no range was found, so the string is returned unchanged. An end
        // past the length is clamped.
        if (start < 0 || end < 0 || start >= s.length()) {
            return s;
        }
        return s.substring(0, start) + "  " + s.substring(Math.min(end, s.length()));
    }


    /**
     * Swaps only when the first value cannot be a month and the second can: (25, 3) gives {3, 25},
     * while (13, 14) stays month 13 and returns null.
     */
    public static int[] normalizeMonthDay(int a, int b) {
        int month = a, day = b;
        if (month > 12 && day <= 12) {
            month = b;
            day = a;
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        return new int[]{month, day};
    }

    public static boolean isValidDate(int year, int month, int day) {
        // Checks ranges only, not days per month, so day 31 passes for every month.
        return year >= 1900 && year <= 2200 && month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

}

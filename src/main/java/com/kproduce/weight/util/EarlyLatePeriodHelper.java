/*
 * Handles daily periods given as minutes since midnight, where an end before the start means the
 * period runs past midnight. splitPeriodRanges turns such a period into two same-day ranges, which
 * periodsOverlap tests pairwise. formatPeriod renders HH:mm text and prefixes the end with the
 * next-day string when the period wraps.
 */
package com.kproduce.weight.util;

import android.content.Context;

import com.kproduce.weight.R;

import java.util.Locale;

public final class EarlyLatePeriodHelper {
    public static final int MINUTES_IN_DAY = 24 * 60;

    public enum WeightPeriod {
        EARLY,
        LATE,
        NONE
    }

    public static int[][] splitPeriodRanges(int startMinutes, int endMinutes) {
        if (endMinutes >= startMinutes) {
            return new int[][]{{startMinutes, endMinutes}};
        }
        // A wrapping period such as 1320 to 360 (22:00 to 06:00) becomes {1320, 1439} and {0,
        // 360}.
        return new int[][]{{startMinutes, MINUTES_IN_DAY - 1}, {0, endMinutes}};
    }

    public static String formatMinutes(int minutes) {
        // Out-of-range input is clamped rather than wrapped: 1440 gives hour 23, minute 0, so
        // "23:00".
        int hour = Math.max(0, Math.min(23, minutes / 60));
        int minute = Math.max(0, Math.min(59, minutes % 60));
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public static String formatPeriod(Context context, int startMinutes, int endMinutes) {
        String start = formatMinutes(startMinutes);
        String end = formatMinutes(endMinutes);
        if (endMinutes < startMinutes) {
            end = context.getString(R.string.early_late_period_next_day) + " " + end;
        }
        return start + " - " + end;
    }

    public static boolean periodsOverlap(int startA, int endA, int startB, int endB) {
        for (int[] rangeA : splitPeriodRanges(startA, endA)) {
            for (int[] rangeB : splitPeriodRanges(startB, endB)) {
                // Ranges are inclusive, so periods that only share an endpoint minute still count
                // as overlapping.
                if (rangeA[0] <= rangeB[1] && rangeB[0] <= rangeA[1]) {
                    return true;
                }
            }
        }
        return false;
    }
}

package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kproduce.weight.R;

public final class ShareImages {

    /**
     * Styles outside 0..5 fall back to the classic label.
     */
    @StringRes
    public static int styleStringRes(int style) {
        final int normalized = normalizeStyle(style);
        switch (normalized) {
            case 1:
                return R.string.share_separator_style_thin;
            case 2:
                return R.string.share_separator_style_dashed;
            case 3:
                return R.string.share_separator_style_dotted;
            case 4:
                return R.string.share_separator_style_minimal;
            case 5:
                return R.string.share_separator_style_paired_dashed;
            case 0:
            default:
                return R.string.share_separator_style_classic;
        }
    }

    /**
     * Builds the separator line for ShareImages. When a Paint is provided, the repeat count is chosen
     * so that the separator's width comes closest to the classic separator of the selected length.
     */
    @NonNull
    public static String fitSeparator(
            @Nullable Paint paint,
            int style,
            int specialCount
    ) {
        final int normalizedStyle = normalizeStyle(style);
        final int count = normalizeSpecialCount(specialCount);
        // Target length in classic dashes: mode 0 gives 4, mode 1 gives 6, mode 2 gives 8.
        final int desiredCount = selectByMode(count, 4, 6, 8);
        // Classic style or no Paint needs no measuring, because the classic string is the target
        // itself.
        if (normalizedStyle == 0 || paint == null) {
            return repeatString("—", desiredCount);
        }

        final float targetWidth = paint.measureText(repeatString("—", desiredCount));
        String bestString = separatorForStyle(normalizedStyle, 1);
        float bestWidth = paint.measureText(bestString);
        float bestScore = Math.abs(bestWidth - targetWidth);
        // Tries repeat counts 2..64 and keeps the closest width. Strict < keeps the smaller count
        // on ties. The loop stops once a candidate is wider than the target and worse than the
        // best so far, since longer strings only get wider.
        for (int guess = 2; guess <= 64; guess++) {
            final String candidate = separatorForStyle(normalizedStyle, guess);
            final float candidateWidth = paint.measureText(candidate);
            final float candidateScore = Math.abs(candidateWidth - targetWidth);
            if (candidateScore < bestScore) {
                bestString = candidate;
                bestScore = candidateScore;
            }
            if (candidateWidth > targetWidth && candidateScore > bestScore) {
                break;
            }
        }
        return bestString;
    }

    /**
     * Builds the separator text for a style with the given repeat count.
     */
    @NonNull
    public static String separatorForStyle(int style, int count) {
        switch (normalizeStyle(style)) {
            case 1:
                return repeatString("─", count);
            case 2:
                return repeatWithSpaces(count, "-");
            case 3:
                return repeatString("·", count);
            case 4:
                return repeatString("-", count);
            case 5:
                return repeatWithSpaces(count, "--");
            case 0:
            default:
                return repeatString("—", count);
        }
    }

    /**
     * Maps separator style values outside 0..5 to the classic style.
     */
    public static int normalizeStyle(int value) {
        return value >= 0 && value <= 5 ? value : 0;
    }

    /**
     * Maps special-count mode values outside 0..2 to mode 1.
     */
    public static int normalizeSpecialCount(int value) {
        return value >= 0 && value <= 2 ? value : 1;
    }

    /**
     * Selects one of three count values based on the special-count mode.
     */
    public static int selectByMode(int mode, int off, int on, int extra) {
        // Any mode other than 0 or 2 selects the middle value.
        if (mode == 0) {
            return off;
        }
        if (mode == 2) {
            return extra;
        }
        return on;
    }

    /**
     * Repeats text with spaces between repetitions to create dashed or paired-dashed separators.
     */
    @NonNull
    public static String repeatWithSpaces(int count, @NonNull String value) {
        // Capacity is exact: "--" with count 3 gives "-- -- --", 3*3-1 = 8 chars. count must be at
        // least 1, because 0 gives capacity -1, which StringBuilder rejects with
        // NegativeArraySizeException.
        final StringBuilder builder = new StringBuilder((value.length() + 1) * count - 1);
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                builder.append(' ');
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Repeats text to create share separator characters.
     */
    @NonNull
    public static String repeatString(@NonNull String value, int count) {
        // A count of 0 yields an empty string.
        final StringBuilder builder = new StringBuilder(value.length() * count);
        for (int index = 0; index < count; index++) {
            builder.append(value);
        }
        return builder.toString();
    }
}

/*
 * Checks whether a given span object starts or ends at a given index of a CharSequence.
 */
package unnamed;

import android.text.Spanned;

public abstract class SpanUtils {
    public static boolean hasSpanEndAt(
            final int index,
            final CharSequence charSequence,
            final Object what
    ) {
        // Text that is not Spanned always yields false. getSpanEnd returns -1 for a span that is
        // not attached, so an index of -1 matches such a span.
        return charSequence instanceof Spanned && ((Spanned) charSequence).getSpanEnd(what) == index;
    }

    public static boolean hasSpanStartAt(
            final int index,
            final CharSequence charSequence,
            final Object what
    ) {
        return charSequence instanceof Spanned && ((Spanned) charSequence).getSpanStart(what) == index;
    }
}

/*
 * Colours a trailing suffix with a foreground span and returns the text unstyled when the suffix
 * is null, empty or not at the end.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Span utility class
 */
public final class SpanUtils2 {
  public static CharSequence colorSuffix(String value, String suffix, int color) {
    if (value == null) {
      value = "";
    }
    CharSequence result = value;
    if (suffix != null && !suffix.isEmpty()) {
      if (value.endsWith(suffix)) {
        // For "12kg" with suffix "kg", start is 4 - 2 = 2, so characters 2 to 4 are coloured.
        int start = value.length() - suffix.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(value);
        ssb.setSpan(new ForegroundColorSpan(color), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result = ssb;
      }
    }
    return result;
  }
}

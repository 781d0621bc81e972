/*
 * Filters each edit to an e-mail field, dropping characters other than ASCII letters, digits and
 * @._-+.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps only the characters an e-mail address is written with. */
public class EmailInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // The c < 128 check is needed because isLetterOrDigit also accepts non-ASCII letters
            // and digits.
            if (c < 128 && (Character.isLetterOrDigit(c) || "@._-+".indexOf(c) >= 0)) {
                kept.append(c);
            }
        }
        // Returning null keeps the edit as typed; otherwise the filtered text replaces it, so
        // pasting "a b" inserts "ab".
        return kept.length() == end - start ? null : kept;
    }
}

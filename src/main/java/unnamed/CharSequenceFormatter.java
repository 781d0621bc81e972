/*
 * Maps a formatted string, plus its possibly null original text, to a non-null CharSequence.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CharSequenceFormatter {
	@NonNull
	CharSequence format(@Nullable String originalText, @NonNull String formattedText);
}

/*
 * The tag is ignored and the same rawText object is returned, with no copy or change.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 格式化器：原样返回文本，不做任何处理
 */
public class PassthroughTextFormatter implements CharSequenceFormatter {

    @NonNull
    @Override
    public CharSequence format(@Nullable String tag, @NonNull String rawText) {
        return rawText;
    }
}

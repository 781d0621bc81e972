/*
 * Returns a new PrecomputedText.Params.Builder for the given paint; the class is only available
 * from Android API level 28.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Android P+ 创建 PrecomputedText.Params.Builder 的辅助类。
 */
public final class TextParamsFactory {

    public static PrecomputedText.Params.Builder createBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}

/*
 * Span that applies a NetworkFetcher's text style to the paint for both measuring and drawing.
 * Only when drawing does it also set the paint's background colour, which it asks the
 * NetworkFetcher for.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * 由 NetworkFetcher 设置文本样式和背景色的 span <br>
 */
public class StyledSpan extends MetricAffectingSpan {

    public final NetworkFetcher textStyle;

    public StyledSpan(@NonNull NetworkFetcher csb) {
        this.textStyle = csb;
    }

    public final void applyStyle(TextPaint tp) {
        textStyle.applyTo(tp);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyStyle(tp);
        tp.bgColor = textStyle.getBackgroundColor(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applyStyle(tp);
    }
}

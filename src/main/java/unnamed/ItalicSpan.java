/*
 * Slants text by a fixed skew, applied when measuring as well as drawing so measured widths match
 * the rendered text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ItalicSpan extends MetricAffectingSpan {
	private static final float ITALIC_SKEW = -0.25f;

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTextSkewX(ITALIC_SKEW);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTextSkewX(ITALIC_SKEW);
	}
}

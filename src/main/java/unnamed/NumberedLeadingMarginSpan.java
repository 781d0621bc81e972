/*
 * Paragraph span that reserves a fixed leading margin and draws the paragraph's number, followed
 * by a period, in that margin in a chosen color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class NumberedLeadingMarginSpan implements LeadingMarginSpan {
    public int number;
    public int color;
    public NumberedLeadingMarginSpan(int color, int number) {
        // return value is not used
        Color.parseColor("#222226");
        this.color = color;
        this.number = number;
    }
    /**
     * Leaves number at 0, so this span draws "0.".
     */
    public NumberedLeadingMarginSpan(){
        color = Color.parseColor("#222226");
    }

    public int getNumber(){
        return number;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line, first or not, is indented by 96 pixels, so wrapped lines align with the
        // first line's text.
        return 96;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
            // Only the paragraph's first line gets a number.
            if (first) {
                Paint.Style style = paint.getStyle();
                // The paint is shared with the text itself, so style, color and size are saved
                // here and restored after the draw.
                int prevColor = paint.getColor();
                float prevTextSize = paint.getTextSize();
                paint.setColor(this.color);
                paint.setTextSize(paint.getTextSize() * 0.9f);
                // With x 0 and dir 1, the number starts at 0 + 1 + 48 = 49, baseline-aligned with
                // the line's text.
                canvas.drawText((number + "."), (x + (dir)) + 16 * 3, baseline, paint);
                paint.setStyle(style);
                paint.setColor(prevColor);
                paint.setTextSize(prevTextSize);
            }
    }
}

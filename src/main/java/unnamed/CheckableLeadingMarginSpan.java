/*
 * Reserves a fixed 96-pixel leading margin on every line and draws a checked or unchecked icon, 20
 * dp square, inside it. toggle flips the state and swaps the drawable, and setup loads the first
 * drawable from the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;

/**
 * 从左边添加margin的属性
 */
public class CheckableLeadingMarginSpan implements LeadingMarginSpan {
    public Drawable drawable;
    /**
     * The margin is in pixels, not dp, and is returned for first and later lines alike.
     */
    public final int margin = 96;
    public boolean checked;
    public Context context;

    public int iconSize;

    public CheckableLeadingMarginSpan(Context context, boolean checked) {
        setup(context, checked);
    }

    public void toggle() {
        checked = !checked;
        drawable = checked ? ContextCompat.getDrawable(context, R.mipmap.ic_note_checked)
                : ContextCompat.getDrawable(context, R.mipmap.ic_note_uncheck);
    }

    public final void setup(Context context, boolean checked) {


        // The icon size is computed from the application instance rather than the context passed
        // in.
        iconSize = DensityUtils.
                dpToPx(WeightApp.instance, 20.0F);

        this.checked = checked;

        this.context = context;

        // With a null context the drawable stays null, and drawLeadingMargin then draws nothing.
        if (context != null) {
            drawable = checked ? ContextCompat.getDrawable(context, R.mipmap.ic_note_checked)
                    : ContextCompat.getDrawable(context, R.mipmap.ic_note_uncheck);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return margin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

        Drawable d = this.drawable;
        if (d == null) {
            return;
        }

        // x and dir are ignored, so the icon sits at a fixed offset from 0. With a 60 px icon,
        // left = 96 - 4 - 60 = 32, which leaves a 4 px gap before the text.
        int left = (int) ((margin - 4) * 1.0f - iconSize);

        d.setBounds(left, top, iconSize + left, iconSize + top);

        d.draw(c);

    }
}

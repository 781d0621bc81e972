// Stands for net.torrilor.roundview.RoundLinearLayout: a LinearLayout with rounded corners and a stroke (RoundCornerDelegate).
package net.torrilor.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.RoundCornerDelegate;

public class RoundLinearLayout extends LinearLayout {
    private final RoundCornerDelegate delegate = new RoundCornerDelegate();

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.updateSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.saveLayer(canvas);
        super.draw(canvas);
        delegate.draw(canvas, getDrawableState());
    }

    /** Radius of all four corners, in dp. */
    public void setRadius(float radius) {
        delegate.setRadius(radius);
    }

    /** Radius of the two bottom corners, in dp. */
    public void setRadiusBottom(float radius) {
        delegate.setBottomRadius(radius);
    }

    /** Stroke width in dp; 0 draws no stroke. */
    public void setStrokeWidth(float width) {
        delegate.setStrokeWidth(width);
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }
}

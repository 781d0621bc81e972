// Stands for MPAndroidChart's LimitLine: a labelled reference line at a value of an axis.
// r and s are the names the app's minified code calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private final String label;
    private float lineWidth = Utils.convertDpToPixel(2f);
    private int lineColor = Color.rgb(237, 91, 91);
    private DashPathEffect dashPathEffect;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this(limit, "");
    }

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void r(int color) {
        setLineColor(color);
    }

    public int getLineColor() {
        return lineColor;
    }

    /** Line width in dp, kept between 0.2 and 12. */
    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(width, 12f)));
    }

    public void s(float width) {
        setLineWidth(width);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * This stub converts the dash and gap lengths from dp to pixels before building the
     * DashPathEffect, whereas the library passes the given lengths to DashPathEffect unchanged.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength),
                Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }
}

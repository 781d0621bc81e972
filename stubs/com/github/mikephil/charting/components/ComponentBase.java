// Stands for MPAndroidChart's ComponentBase: enabled flag, text colour, size and offsets of a chart part.
// The one-letter methods are the names the app's minified code calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float xOffset = Utils.convertDpToPixel(5f);
    protected float yOffset = Utils.convertDpToPixel(5f);
    protected Typeface typeface;
    protected float textSize = Utils.convertDpToPixel(10f);
    protected int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void g(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean f() {
        return isEnabled();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void h(int color) {
        setTextColor(color);
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(Math.max(6f, Math.min(size, 24f)));
    }

    public void i(float size) {
        setTextSize(size);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }
}

// Stands for MPAndroidChart's ViewPortHandler: the content rectangle of a chart and its horizontal zoom and pan.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float scaleX = 1f;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    /** Left edge of the visible window, in content widths of the zoomed chart (0 .. scaleX - 1). */
    private float transX;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        content.set(offsetLeft, offsetTop, Math.max(offsetLeft, chartWidth - offsetRight),
                Math.max(offsetTop, chartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return content;
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public float contentWidth() {
        return content.width();
    }

    public float contentHeight() {
        return content.height();
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    public boolean isFullyZoomedOutX() {
        return scaleX <= 1f;
    }

    /** Zooms by factor around the pixel x focusX, keeping the value under it in place. */
    public void zoomX(float factor, float focusX) {
        float w = Math.max(1f, content.width());
        float fx = (focusX - content.left) / w;
        float unit = (fx + transX) / scaleX;
        scaleX *= factor;
        limit();
        transX = unit * scaleX - fx;
        limit();
    }

    /** Moves the content by dx pixels (positive moves it right). */
    public void translateX(float dx) {
        transX -= dx / Math.max(1f, content.width());
        limit();
    }

    /** Puts the given position (0 = first x value, 1 = last) at the left edge. */
    public void moveViewTo(float unit) {
        transX = unit * scaleX;
        limit();
    }

    public void fitScreen() {
        scaleX = 1f;
        transX = 0f;
        limit();
    }

    public void setMinimumScaleX(float scale) {
        minScaleX = Math.max(1f, scale);
        limit();
    }

    public void setMaximumScaleX(float scale) {
        maxScaleX = scale == 0f ? Float.MAX_VALUE : scale;
        limit();
    }

    private void limit() {
        scaleX = Math.max(minScaleX, Math.min(scaleX, maxScaleX));
        transX = Math.max(0f, Math.min(transX, scaleX - 1f));
    }

    public boolean isInBoundsX(float x) {
        return x >= content.left - 1f && x <= content.right + 1f;
    }
}

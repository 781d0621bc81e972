// Stands for MPAndroidChart's Transformer: maps chart values to pixels of the content rectangle and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts x,y value pairs to pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler vp = viewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = vp.contentLeft() + ((pts[i] - xMin) / xRange * vp.getScaleX() - vp.getTransX()) * vp.contentWidth();
            // Y is only mapped here, never zoomed or panned; MPAndroidChart's view port matrix can
            // also scale and move y.
            pts[i + 1] = vp.contentBottom() - (pts[i + 1] - yMin) / yRange * vp.contentHeight();
        }
    }

    public float[] pixelsToValue(float x, float y) {
        ViewPortHandler vp = viewPortHandler;
        float w = Math.max(1f, vp.contentWidth());
        float h = Math.max(1f, vp.contentHeight());
        float vx = xMin + ((x - vp.contentLeft()) / w + vp.getTransX()) / vp.getScaleX() * xRange;
        float vy = yMin + (vp.contentBottom() - y) / h * yRange;
        return new float[]{vx, vy};
    }
}

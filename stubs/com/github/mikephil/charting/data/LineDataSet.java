// Stands for MPAndroidChart's LineDataSet: line width, drawing mode and point circles of a line.
// The one-letter methods are the names the app's minified code calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = Utils.convertDpToPixel(2.5f);
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE;
    private float circleRadius = Utils.convertDpToPixel(8f);
    private float circleHoleRadius = Utils.convertDpToPixel(4f);
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** Line width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(width, 10f)));
    }

    public void c1(float width) {
        setLineWidth(width);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public void f1(List<Integer> colors) {
        setCircleColors(colors);
    }

    public int getCircleColor(int index) {
        // Wraps the index and gives transparent on an empty list; the library reads the list at
        // the index as given.
        return circleColors.isEmpty() ? Color.TRANSPARENT : circleColors.get(index % circleColors.size());
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public void g1(int color) {
        setCircleHoleColor(color);
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    /** Hole radius in dp, at least 0.5. */
    public void setCircleHoleRadius(float radius) {
        // Values under 0.5 become 0.5 here; the library instead logs an error and keeps the old
        // hole radius.
        circleHoleRadius = Utils.convertDpToPixel(Math.max(0.5f, radius));
    }

    public void h1(float radius) {
        setCircleHoleRadius(radius);
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    /** Circle radius in dp, at least 1. */
    public void setCircleRadius(float radius) {
        // Values under 1 become 1 here; the library instead logs an error and keeps the old
        // radius.
        circleRadius = Utils.convertDpToPixel(Math.max(1f, radius));
    }

    public void i1(float radius) {
        setCircleRadius(radius);
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** Curve intensity of the bezier modes, kept between 0.05 and 1. */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(intensity, 1f));
    }

    public void j1(float intensity) {
        setCubicIntensity(intensity);
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void k1(boolean enabled) {
        setDrawCircleHole(enabled);
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }
}

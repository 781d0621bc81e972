// Stands for MPAndroidChart's AxisBase: range, labels, grid, limit lines and formatter of an axis.
// The one-letter methods are the names the app's minified code calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter valueFormatter;
    protected int gridColor = Color.GRAY;
    protected float gridLineWidth = Utils.convertDpToPixel(1f);
    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = Utils.convertDpToPixel(1f);
    protected int labelCount = 6;
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected final List<LimitLine> limitLines = new ArrayList<>();
    protected boolean customAxisMin;
    protected boolean customAxisMax;
    protected float axisMinimum;
    protected float axisMaximum;
    protected float axisRange;
    /** Fractions of the data range added below and above it. */
    protected float spaceMin;
    protected float spaceMax;
    /** Tick values computed by the axis renderer, entryCount of them. */
    public float[] entries = new float[0];
    public int entryCount;
    public int decimals;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void M(int color) {
        setGridColor(color);
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void I(int color) {
        setAxisLineColor(color);
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void L(float granularity) {
        setGranularity(granularity);
    }

    public float getGranularity() {
        return granularity;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(count, 25));
    }

    public void N(int count) {
        setLabelCount(count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void Q(ValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    public ValueFormatter getValueFormatter() {
        // When no formatter has been set, this stub builds a new one on each call and keeps none.
        // It rounds half up to `decimals` places with no digit grouping, so 12345.67 with
        // `decimals` 1 reads 12345.7. The library's default axis formatter would group thousands
        // and give 12,345.7.
        if (valueFormatter == null) {
            // Plain numbers with as many decimals as the label step needs.
            return new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return BigDecimal.valueOf(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
                }
            };
        }
        return valueFormatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entryCount) {
            return "";
        }
        return getValueFormatter().getFormattedValue(entries[index], this);
    }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < entryCount; i++) {
            String text = getFormattedLabel(i);
            if (text != null && text.length() > longest.length()) {
                longest = text;
            }
        }
        return longest;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void j(LimitLine line) {
        addLimitLine(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public void H() {
        removeAllLimitLines();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
        axisRange = Math.abs(axisMaximum - min);
    }

    public void K(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
        axisRange = Math.abs(max - axisMinimum);
    }

    public void J(float max) {
        setAxisMaximum(max);
    }

    public void resetAxisMinimum() {
        customAxisMin = false;
    }

    public void resetAxisMaximum() {
        customAxisMax = false;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float p() {
        return getAxisMinimum();
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float o() {
        return getAxisMaximum();
    }

    public float getAxisRange() {
        return axisRange;
    }

    /** Sets the range from the data unless a custom minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        // This stub treats spaceMin and spaceMax as fractions of the data range, whereas the
        // library's AxisBase adds them as plain amounts. For example, data from 0 to 10 with both
        // spaces at 0.1 gives an axis from -1 to 11. Flat data has a range of 0, so the spaces add
        // nothing, and the zero-width check below widens the axis by 1 each way: data from 5 to 5
        // becomes an axis from 4 to 6.
        float range = Math.abs(dataMax - dataMin);
        float min = customAxisMin ? axisMinimum : dataMin - range * spaceMin;
        float max = customAxisMax ? axisMaximum : dataMax + range * spaceMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        axisRange = Math.abs(max - min);
    }
}

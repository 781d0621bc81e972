package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.LimitLine;

import java.util.ArrayList;
import java.util.List;

/// Base-class of all axes.
public abstract class AxisBase extends ChartComponent {

    /// custom formatter that is used instead of the auto-formatter if set
    public ValueFormatter valueFormatter;

    /// the width of the grid lines
    public float gridLineWidth = 1f;

    /// the width of the axis lines
    public float axisLineWidth = 1f;

    /// the actual array of entries
    public float[] entries = new float[]{};

    public float[] centeredEntries = new float[]{};

    /// the number of entries the axis contains
    public int entryCount;

    /// the number of decimal digits to use
    public int decimals;

    /// the number of label entries the axis should have, between 2 and 25
    public int labelCount = 6;

    public float lineWidth = 1f;

    public boolean useCustomLineWidth = false;

    public List<LimitLine> limitLines;

    /// flag indicating if the grid lines for this axis should be drawn
    public boolean drawGridLines = true;

    /// color of the axis line
    public int axisLineColor = Color.GRAY;

    public boolean drawLabels = true;

    public boolean drawAxisLabels = true;

    public boolean drawGridLinesBehindData = true;

    public boolean forceLabelCount = false;

    public boolean drawLimitLines = false;

    public DashPathEffect gridDashPath = null;

    public DashPathEffect axisLineDashPath = null;

    /// color of the grid lines
    public int gridColor = Color.GRAY;

    public boolean inverted = false;

    /// space added to the data maximum when calculating the axis range
    public float spaceTop = 0f;

    /// space subtracted from the data minimum when calculating the axis range
    public float spaceBottom = 0f;

    public boolean customMaxSet = false;

    public boolean customMinSet = false;

    /// axis minimum (custom if set, otherwise calculated)
    public float customMin = 0f;

    /// axis maximum (custom if set, otherwise calculated)
    public float customMax = 0f;

    /// the total range of values this axis covers
    public float axisRange = 0f;

    /**
     * Text size and offsets are given in dp and stored as pixels, so they follow screen density.
     */
    public AxisBase(){
        textSize = ChartUtils.dpToPx(10f);
        xOffset = ChartUtils.dpToPx(5);
        yOffset = ChartUtils.dpToPx(5);

        limitLines = new ArrayList<LimitLine>();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /// Sets the color that is used for this axis line
    /// @param color
    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /// Sets a custom-min value for this axis.
    /// @param min
    public void setCustomMin(float min) {
        // The range uses the current customMax, which may still be the default 0 or a previously
        // computed value.
        customMinSet = true;
        customMin = min;
        axisRange = Math.abs(customMax - customMin);
    }

    /// Sets a custom-max value for this axis.
    /// @param max
    public void setCustomMax(float max) {
        customMaxSet = true;
        customMax = max;
        // Recalculate the axis range
        axisRange = Math.abs(max - customMin);
    }

    /// Sets the line width and marks it as custom.
    /// @param width
    public void setLineWidth(float width) {
        lineWidth = width;
        useCustomLineWidth = true;
    }

    /// Sets the color of the grid lines.
    public void setGridColor(int color) {
        gridColor = color;
    }

    /// Sets the number of label entries, clamped between 2 and 25.
    /// @param count the desired number of labels
    public void setLabelCount(int count) {
        // Clamps into 2..25: 30 becomes 25 and 0 becomes 2. Also clears forceLabelCount.
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            count = 2;
        }
        labelCount = count;
        forceLabelCount = false;
    }

    /// @param space
    public void setSpaceBottom(float space) {
        spaceBottom = space;
    }

    /// @param space
    public void setSpaceTop(float space) {
        spaceTop = space;
    }

    /// Sets a new ValueFormatter for this axis; null restores the default formatter.
    /// @param f
    public void setValueFormatter(ValueFormatter f) {
        // Null resets to a DecimalValueFormatter built from the current decimals.
        if (f == null) {
            valueFormatter = new DecimalValueFormatter(decimals);
        } else {
            valueFormatter = f;
        }
    }

    /// Adds a new LimitLine to this axis.
    /// @param l
    public void addLimitLine(LimitLine l) {
        limitLines.add(l);

        limitLines.size();
    }

    /// Calculates the minimum / maximum and range values of the axis with the given minimum and maximum values from the chart data.
    /// @param dataMin the min value according to chart data
    /// @param dataMax the max value according to chart data
    public void calculateMinMax(float dataMin, float dataMax) {
        // Custom bounds win over data plus padding. Results are written back into
        // customMin/customMax, so the axis getters return the computed bounds.
        float min;
        if (customMinSet) {
            min = customMin;
        } else {
            min = dataMin - spaceBottom;
        }

        float max;
        if (customMaxSet) {
            max = customMax;
        } else {
            max = dataMax + spaceTop;
        }

        // Avoid an empty range
        if (Math.abs(max - min) == 0.0f) {
            max = max + 1.0f;
            min = min - 1.0f;
        }

        customMin = min;
        customMax = max;
        axisRange = Math.abs(max - min);
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public DashPathEffect getGridDashPath() {
        return gridDashPath;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public float getAxisMaximum() {
        return customMax;
    }

    public float getAxisMinimum() {
        return customMin;
    }

    /// Returns the formatted label that corresponds to the entry at the
    /// specified index, or an empty string if the index is out of range.
    /// @param index
    /// @return
    public String getFormattedLabel(int index) {
        // Any index outside entries gives "". With no entries, every index does.
        if (index < 0 || index >= entries.length) {
            return "";
        } else {
            return getValueFormatter().getFormattedValue(entries[index], this);
        }
    }

    public int getGridColor() {
        return gridColor;
    }

    public DashPathEffect getAxisLineDashPath() {
        return axisLineDashPath;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /**
     * Keeps the first of equally long labels. Returns "" when there are no entries.
     */
    public String getLongestLabel() {
        String longest = "";

        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);

            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }

        return longest;
    }

    public ValueFormatter getValueFormatter() {
        // Rebuilds the default formatter when decimals changed, e.g. from 1 to 2. Formatters of
        // other types are kept as set.
        if (valueFormatter == null || (valueFormatter instanceof DecimalValueFormatter
            && ((DecimalValueFormatter) valueFormatter).getDecimals() != decimals)) {
            valueFormatter = new DecimalValueFormatter(decimals);
        }

        return valueFormatter;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public boolean isDrawGridLinesBehindData() {
        return drawGridLinesBehindData;
    }

    public boolean isDrawLimitLines() {
        // Limit lines are drawn only once the axis has entries.
        return drawLimitLines && entryCount > 0;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isDrawAxisLabels() {
        return drawAxisLabels;
    }

    public boolean isCustomMaxSet() {
        return customMaxSet;
    }

    public boolean isForceLabelCount() {
        return forceLabelCount;
    }

    public boolean isUseCustomLineWidth() {
        return useCustomLineWidth;
    }

    public void clearLimitLines() {
        limitLines.clear();
    }
}

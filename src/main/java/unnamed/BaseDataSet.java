package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/// * @param <T>
public abstract class BaseDataSet<T extends Entry>
    implements PieData<T> {
    /// the value formatter object
    public transient ValueFormatter valueFormatter;
    /// the typeface used for the value text
    public Typeface valueTypeface;
    /// List representing all colors that are used for painting
    public List<Integer> colors = null;
    public List<ColorGradient> entries = null;
    public List<Integer> circleColors = null;
    /// the label string that describes the DataSet
    public String label = "DataSet";
    /// this specifies which axis this DataSet should be plotted against
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    /// if true, value highlighting is enabled
    public boolean highlightEnabled = true;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    /// the width of the form in points
    public float formLineWidth = Float.NaN;
    /// the size of the form in points
    public float formSize = Float.NaN;
    /// line dash path effect used for shapes that consist of lines
    public DashPathEffect formDashPath = null;
    /// if true, y-values are drawn on the chart
    public boolean drawValues = true;
    /// if false, icons are not drawn next to values
    public boolean drawIcons = true;
    /// offset for y-value text drawing
    public MPPointF valueOffset = new MPPointF();
    /// the size of the value text in pixels
    public float valueTextSize = 17f;
    /// if false, the DataSet will not be drawn
    public boolean visible = true;

    /**
     * Starts with one default color and black as the only circle color, so the index lookups below
     * find a non-empty list.
     */
    public BaseDataSet() {
        colors = new ArrayList<Integer>();
        circleColors = new ArrayList<Integer>();

        // default colors
        colors.add(Color.rgb(140, 234, 255));
        circleColors.add(Color.BLACK);
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }

    @Override
    public MPPointF getValueOffset() {
        return valueOffset;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /// If false, no highlighting (by dragging or tapping a chart) will occur.
    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public int getFirstColor() {
        // Throws when colors is empty, e.g. after clearColors with nothing added.
        return colors.get(0);
    }

    /// Sets a single color, replacing all colors previously set.
    /// @param color
    public void addColor(int color) {
        // Replaces rather than appends: afterwards colors holds exactly this one entry.
        clearColors();
        colors.add(color);
    }

    /// Removes all colors previously set.
    public void clearColors() {
        if (colors == null) {
            colors = new ArrayList<Integer>();
        }
        colors.clear();
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /// Replaces all circle colors with the given one.
    /// @param color
    public void setValueTextColor(int color) {
        // Writes circleColors, so getCircleColor returns this color for every index.
        circleColors.clear();
        circleColors.add(color);
    }

    /// Converts dp to px and sets the size of the value text.
    /// @param size the text size, in DIP
    public void setValueTextSize(float size) {
        // Input is dp. The stored value is px.
        valueTextSize = ChartUtils.dpToPx(size);
    }

    /// Sets the custom ValueFormatter for this DataSet; null is ignored.
    /// @param f
    @Override
    public void setValueFormatter(ValueFormatter f) {
        if (f == null) {
            return;
        } else {
            valueFormatter = f;
        }
    }

    @Override
    public float getFormLineWidth() {
        return formLineWidth;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }

    @Override
    public boolean isDrawIcons() {
        return drawIcons;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // With no formatter set, the shared default from ChartUtils is returned instead of null.
        if (isDefaultValueFormatter()) {
            return ChartUtils.getDefaultValueFormatter();
        } else {
            return valueFormatter;
        }
    }

    @Override
    public int getColor(int index) {
        // Colors cycle: with 3 colors, index 5 returns the color at position 2. An empty list
        // makes the modulo throw ArithmeticException.
        return colors.get(index % colors.size());
    }

    @Override
    public boolean isDefaultValueFormatter() {
        return valueFormatter == null;
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    @Override
    public Legend.LegendForm getForm() {
        return form;
    }

    /// A nullable dash path effect that specifies how the shapes are drawn.
    @Override
    public DashPathEffect getFormDashPath() {
        return formDashPath;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public BaseDataSet(String label) {
        // Runs the default constructor first so the color lists exist.
        this();
        this.label = label;
    }
}

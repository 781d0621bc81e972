/*
 * Bar-chart data set over BarEntry values that reports stacking (size, count, labels), border
 * width, highlight alpha and shadow colour.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public interface BarDataSetInterface extends EntryDataSetInterface<BarEntry> {
    int getStackSize();

    String[] getStackLabels();

    float getBarBorderWidth();

    boolean isStacked();

    int getStackCount();

    int getHighLightAlpha();

    int getBarShadowColor();
}

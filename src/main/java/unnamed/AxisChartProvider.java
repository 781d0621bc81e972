/*
 * Extends the chart data provider with bar data, the visible X range, and a transformer and
 * enabled check for each Y axis side.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis;

public interface AxisChartProvider extends ChartDataProvider {
    BarData2 getData();

    float getHighestVisibleX();

    float getLowestVisibleX();

    gp4 getTransformer(YAxis.AxisDependency axis);

    boolean isAxisEnabled(YAxis.AxisDependency axis);
}

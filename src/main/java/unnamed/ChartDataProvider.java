/*
 * Supplies a chart's y range, highlight and visible-count limits, and its data.
 */
package unnamed;

public interface ChartDataProvider {

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();

    ky getData();
}

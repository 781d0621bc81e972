/*
 * Picks the y value a line set's fill is drawn to: zero when the set crosses zero, otherwise a
 * bound taken from the chart data.
 */
package unnamed;

public class LineFillFormatter implements FillFormatter {
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineChartProvider chartProvider) {
        float fillMax;
        float fillMin;
        float chartMax = chartProvider.getYChartMax();
        float chartMin = chartProvider.getYChartMin();
        BarData data = chartProvider.getLineData();
        if ((dataSet.getYMax() > 0) && (dataSet.getYMin() < 0)) {
            fillMin = 0f;
        } else {
            // Example: set min 2 with data min 2 gives chartMin; set max -1, data max -1 gives
            // chartMax.
            fillMax = data.getYMax() > 0.0f ? 0.0f : chartMax;
            fillMin = data.getYMin() < 0.0f ? 0.0f : chartMin;
            fillMin = dataSet.getYMin() >= 0.0f ? fillMin : fillMax;
        }
        return fillMin;
    }
}

/*
 * Adds to AxisChartProvider one getter that returns the chart's bubble data.
 */
package unnamed;

/**
 * 扩展 AxisChartProvider，提供气泡图数据的图表接口。
 */
public interface BubbleDataProvider extends AxisChartProvider {

    DrinkListBase getBubbleData();

}

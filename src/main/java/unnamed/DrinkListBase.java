/*
 * An empty subclass that fixes BarData2's type parameter to ChartDataSet.
 */
package unnamed;

public class DrinkListBase extends BarData2<ChartDataSet>
{
}

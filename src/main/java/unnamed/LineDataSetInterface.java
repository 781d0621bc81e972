/*
 * Entry-based chart data set adding line width and a data provider.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface LineDataSetInterface extends ChartDataSet<Entry> {
   float getLineWidth();

   LineDataProvider getDataProvider();
}

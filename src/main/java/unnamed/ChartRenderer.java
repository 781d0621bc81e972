/*
 * Base data renderer with two checks: one decides whether an entry falls inside the part of the
 * data set revealed by the horizontal animation phase, and one whether values or icons should be
 * drawn at all. Its inner XBounds caches the window of visible entry indices for the current
 * viewport.
 */
package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class ChartRenderer extends AbstractDataRenderer {

    public XBounds bounds = new XBounds();

    public ChartRenderer(ChartViewPort animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * 判断点是否在范围内
     */
    public boolean isInRange(Entry e, EntryDataSet dataSet) {
        if (e == null) return false;
        int index = dataSet.getEntryIndex(e);
        // Example: 10 entries at phaseX 0.5 give a cutoff of 5, so indices 0 to 4 are in range and
        // index 5 onward is not.
        if (index >= dataSet.getEntryCount() * this.animator.getPhaseX()) return false;
        return true;
    }

    /**
     * 标记是否允许绘制
     */
    public boolean shouldDraw(VisibleDataSet chart){
        return chart.isVisible() && (chart.isDrawValuesEnabled() || chart.isDrawIconsEnabled());
    }

    public class XBounds {

        /**
         * minimum visible entry index
         */
        public int minIndex;

        /**
         * maximum visible entry index
         */
        public int maxIndex;

        /**
         * range of visible entry indices
         */
        public int range;

        /**
         * Calculates the minimum and maximum visible entry indices as well as the range between them.
         */
        public void compute(AxisChartProvider chart, EntryDataSet dataSet) {
            float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));
            float lowestVisibleX = chart.getLowestVisibleX();
            float highestVisibleX = chart.getHighestVisibleX();
            Entry entryFrom = dataSet.getEntryForXValue(lowestVisibleX, Float.NaN, DataSet.Rounding.DOWN);
            Entry entryTo = dataSet.getEntryForXValue(highestVisibleX, Float.NaN, DataSet.Rounding.UP);
            minIndex = entryFrom == null ? 0 : dataSet.getEntryIndex(entryFrom);
            maxIndex = entryTo == null ? 0 : dataSet.getEntryIndex(entryTo);
            // Example: visible indices 2 to 12 at phase 0.5 give range (int)(10 * 0.5) = 5; a
            // missing entry at either end falls back to index 0.
            range = (int) ((maxIndex - minIndex) * phaseX);
        }
    }
}

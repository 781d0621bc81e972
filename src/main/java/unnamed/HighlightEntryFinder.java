/*
 * Finds the data set by the highlight's index, then returns that set's entry at x truncated to an
 * int.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public class HighlightEntryFinder extends ChartDataGroup<EntryDataSet> {

    /**
     * 获取高亮对应的数据
     */
    @Override
    public Entry getEntryForHighlight(HighlightPoint high) {
        return getDataSetByIndex(high.getDataSetIndex()).getEntryForIndex((int) high.getX());
    }
}

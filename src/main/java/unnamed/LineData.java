package unnamed;

import com.github.mikephil.charting.data.LineDataSet;

/**
 * The chart's LineData under the name the share screen uses; same as {@link ItemList}.
 */
public class LineData extends ItemList {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}

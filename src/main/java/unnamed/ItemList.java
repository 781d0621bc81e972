package unnamed;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Typed list of line data sets; every constructor only forwards to the chart's LineData.
 */
public class ItemList extends com.github.mikephil.charting.data.LineData {
    public ItemList(){
        super();
    }

    public ItemList(LineDataSet... data) {
        super(data);
    }

    public ItemList(List<LineDataSet> dataSets) {
        super(dataSets);
    }

}

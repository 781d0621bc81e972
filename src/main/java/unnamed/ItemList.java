package unnamed;

import java.util.List;

/**
 * Typed list of DataSetItem entries; every constructor only forwards to BarData2.
 */
public class ItemList extends BarData2<DataSetItem> {
    public ItemList(){
        super();
    }

    public ItemList(DataSetItem... data) {
        super(data);
    }

    public ItemList(List<DataSetItem> dataSets) {
        super(dataSets);
    }

}

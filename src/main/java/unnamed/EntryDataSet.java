/*
 * Extends qd1 over chart Entry types, adding only an entry count.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataSet<T extends Entry> extends qd1<T> {

    int getEntryCount();
}

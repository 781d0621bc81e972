/*
 * Writes every stored record item, in list order, to a shared output buffer.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public class RecordListWriter {
    public ArrayList items;

    /**
     * 把所有的Item写入到公共的输出流中
     *
     * @param testOutput 公共输出流
     * @throws IOException IOException
     */
    public void writeItems(BiffOutputBuffer testOutput) throws IOException {

        for (Object o : this.items) {
            // items is a raw list, so each element must be a RecordItem or this cast throws
            // ClassCastException.
            RecordItem item = (RecordItem) o;
            testOutput.writeRecord(item);
        }
    }
}

/*
 * Empty class that only declares that it implements BytesProvider and RecordItem.
 */
package unnamed;

public class ByteRecord implements BytesProvider, RecordItem {
}

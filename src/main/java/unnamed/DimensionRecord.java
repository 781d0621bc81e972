/*
 * Record whose 12-byte payload holds the start row, start column and end row as shorts; it is
 * built on the first call and cached.
 */
package unnamed;

public class DimensionRecord extends LargeDataPacket {

    public static AbstractLogger logger = AbstractLogger.getLogger(DimensionRecord.class);

    public int startRow;
    public int startCol;
    public int endRow;

    public byte[] cachedData;

    public DimensionRecord(int scol, int srow, int erow) {
        super(TypeCode2.code28);

        startRow = srow;
        startCol = scol;
        endRow = erow;
    }


    @Override
    public byte[] getPayload() {
        if (cachedData != null) {
            return cachedData;
        }

        // Shorts go at bytes 0, 2, 6 and 8, and bytes 4-5 and 10-11 stay zero. Because the array
        // is cached, changing the fields after the first call does not change the payload.
        cachedData = new byte[12];

        ByteUtils.writeShort(startRow, cachedData, 0);
        ByteUtils.writeShort(startCol, cachedData, 2);
        ByteUtils.writeShort(endRow, cachedData, 6);
        ByteUtils.writeShort(0, cachedData, 8);

        return cachedData;
    }
}

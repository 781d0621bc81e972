/*
 * Range-record packet sized from a bit count. addEntry fills the parallel offsets and lengths
 * arrays, and getPayload writes a page-count header followed by one 8-byte slot per entry.
 */
package unnamed;

public class IntRangeRecord extends LargeDataPacket {
    public int count = 0;
    public int [] offsets ;
    public int [] lengths ;
    public int bitCount ;

    public IntRangeRecord(int bitCount){
        super(TypeCode2.rangeRecord);
        this.bitCount = bitCount;
        int entryCount = entryCount();
         offsets = new int [entryCount];
         lengths = new int [entryCount];
         count = 0;
    }
    /**
     * Ceiling of bitCount / 128, so 300 bits give 427 / 128 = 3 pages.
     */
    public int pageCount(){
        return (bitCount + 127) / 128;
    }
    @Override
    public byte[] getPayload() {
        int e = entryCount();
        // Every slot is written, including any that addEntry never filled, which hold zeros.
        byte[] result = new byte[2 + e * 8];
        int s = pageCount();
        ByteUtils.writeShort(s, result ,0);
        for (int i = 0; i < e; i++) {
            ByteUtils.writeInt(offsets[i], result, (i * 8 + 2));
            ByteUtils.writeShort(lengths[i], result, (i * 8) + 6);
        }
        return result;
    }
    /**
     * Stores the end position offset + length, so addEntry(10, 4) records 14 and 4; calls past
     * entryCount() throw ArrayIndexOutOfBoundsException.
     */
    public void addEntry(int offset, int length){
        offsets[count] = offset + length;
        lengths[count] = length;
        count++;
    }

    /**
     * Ceiling of bitCount / pageCount: 300 bits over 3 pages give 302 / 3 = 100 entries and an
     * 802-byte payload, while 0 bits give 0 entries.
     */
    public int entryCount(){
        int pageCount = pageCount();
        return pageCount != 0 ? ((bitCount + pageCount -1) / pageCount) : 0;
    }



}

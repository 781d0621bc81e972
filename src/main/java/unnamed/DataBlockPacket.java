/*
 * Packet of type code525 that packs ints, stored relative to baseIndex, into a buffer after a
 * 16-byte header.
 */
package unnamed;

public class DataBlockPacket extends LargeDataPacket {
    public int baseIndex;
    public int blockSize;
    public byte[] buffer;
    public int capacity;
    public int pos;

    public DataBlockPacket(int startIndex, int size, int capacity) {
        super(TypeCode2.code525);
        this.baseIndex = startIndex;
        this.blockSize = size;
        this.capacity = capacity;
        // Four bytes per value plus the 16-byte header, so a capacity of 3 gives 28 bytes.
        // Appending starts right after the header.
        this.buffer = new byte[(capacity * 4) + 16];
        this.pos = 16;
    }

    @Override 
    public byte[] getPayload() {
        // Writes blockSize at offset 8 each time the payload is taken, so later changes to
        // blockSize show up.
        ByteUtils.writeInt(this.blockSize, this.buffer, 8);
        return this.buffer;
    }

    public void appendInt(int value) {
        // Stores the offset from baseIndex. With baseIndex 100, appending 105 writes 5.
        ByteUtils.writeInt(value - this.baseIndex, this.buffer, this.pos);
        this.pos += 4;
    }

    public void setHeaderField(int relative) {
        // Fills header offset 12 with a value that is also relative to baseIndex.
        ByteUtils.writeInt(relative - this.baseIndex, this.buffer, 12);
    }
}

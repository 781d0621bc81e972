/*
 * RAW_BYTES packet whose payload is the array passed to the constructor, returned as stored.
 */
package unnamed;

public class RawBytePacket extends LargeDataPacket {
    public byte[] data;

    public RawBytePacket(byte[] data) {
        super(PacketType.RAW_BYTES);
        this.data = data;
    }

    @Override
    public byte[] getPayload() {
        return data;
    }
}

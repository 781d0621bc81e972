/*
 * Packet of type TypeCode2.code14 with a two-byte payload that stays zero when enabled and holds
 * the value 1, written by ByteUtils.writeShort at offset 0, when disabled.
 */
package unnamed;

public class ByteFrame extends LargeDataPacket {
    public byte[] data = new byte[2];
    public boolean enabled;

    public ByteFrame(boolean enabled) {
        super(TypeCode2.code14);
        this.enabled = enabled;
        if (!enabled) {
            ByteUtils.writeShort(1, data, 0);
        }
    }

    @Override
    public byte[] getPayload() {
        return data;
    }
}

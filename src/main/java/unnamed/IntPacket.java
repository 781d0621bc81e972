/*
 * Packet with type code TypeCode2.code160 whose four-byte payload holds value and the constant
 * 100, written by ByteUtils.writeShort at offsets 0 and 2.
 */
package unnamed;

public class IntPacket extends LargeDataPacket {

    public int value;

    public IntPacket(int value) {
        super(TypeCode2.code160);
        this.value = value;
    }
    @Override
    public byte[] getPayload() {
        byte[] payload = new byte[4];

        ByteUtils.writeShort(value, payload, 0);
        ByteUtils.writeShort(100, payload, 2);
        return payload;
    }
}

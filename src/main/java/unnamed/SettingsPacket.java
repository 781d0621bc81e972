/*
 * Packet built from a PacketType and two ints, where getPayload builds a new 15-byte array on each
 * call. The four static PacketType constants carry codes 0 to 3.
 */
package unnamed;

public class SettingsPacket extends LargeDataPacket {
    public int first;
    public int second;
    public PacketType type;

    public static final PacketType TYPE_0 = new PacketType(0);

    public static final PacketType TYPE_1 = new PacketType(1);

    public static final PacketType TYPE_2 = new PacketType(2);

    public static final PacketType TYPE_3 = new PacketType(3);

    public SettingsPacket(PacketType type, int first, int second) {
        super(TypeCode2.code29);
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public byte[] getPayload() {
        // The type code goes at byte 0, second at offsets 1, 9 and 11, first at 3, and 1 at byte
        // 7. The low eight bits of first go at 13 and 14, e.g. a first of 300 gives 44. Unwritten
        // bytes stay zero.
        byte[] payload = new byte[15];
        payload[0] = (byte)this.type.code;
        ByteUtils.writeShort(this.second, payload, 1);
        ByteUtils.writeShort(this.first, payload, 3);
        payload[7] = (byte)1;
        ByteUtils.writeShort(this.second, payload, 9);
        ByteUtils.writeShort(this.second, payload, 11);
        payload[13] = (byte)this.first;
        payload[14] = (byte)this.first;
        return payload;
    }

    public static class PacketType {
        public int code;

        public PacketType(int code) {
            this.code = code;
        }
    }
}

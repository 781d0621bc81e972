/*
 * Packet tagged TypeCode2.command whose payload is six zero bytes, except byte 2, which is set to
 * 0x37.
 */
package unnamed;

public class CommandPacket extends LargeDataPacket {
    public CommandPacket() {
        super(TypeCode2.command);
    }

    @Override
    public byte[] getPayload() {
        byte[] payload = new byte[6];
        payload[2] = 0x37;
        return payload;
    }
}

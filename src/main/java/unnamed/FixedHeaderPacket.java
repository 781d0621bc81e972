/*
 * A COMMAND_E1 packet whose payload is always the same two bytes, in a new array on each call.
 */
package unnamed;

public class FixedHeaderPacket extends LargeDataPacket {

    public FixedHeaderPacket() {
        super(CommandType.COMMAND_E1);
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) 0xb0, (byte) 0x04};
    }
}

/*
 * A FLAG_CTRL packet with a two-byte payload built once in the constructor. When open is true, the
 * value 1 is written by ByteUtils.writeShort; otherwise the array keeps its default zero bytes.
 */
package unnamed;

public class FlagPacket extends LargeDataPacket {
    public boolean open;

    public FlagPacket(boolean open) {
        super(CommandType.FLAG_CTRL);
        this.open=open;
        payload = new byte[2];
        if (open) {
            ByteUtils.writeShort(1, payload, 0);
        }
    }
    public byte[] payload;
    @Override
    public byte[] getPayload() {
        return payload;
    }


}

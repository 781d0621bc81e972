/*
 * Builds a two-byte BYTE_BLOCK payload that stays all zeros unless the flag is set, in which case
 * the short value 1 is written at offset 0.
 */
package unnamed;

public class ByteBlockPacket extends LargeDataPacket {

    public boolean flag;

    public byte[] bytes;

    public ByteBlockPacket(boolean flag) {
        super(TypeCode2.BYTE_BLOCK);
        this.flag = flag;
        bytes = new byte[2];
        if (flag) {
            ByteUtils.writeShort(1, bytes, 0);
        }

    }

    @Override
    public byte[] getPayload() {
        return bytes;
    }
}

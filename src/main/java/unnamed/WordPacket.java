/*
 * WORD packet whose value is written to a two-byte array at construction; getPayload returns that
 * array, so later changes to value are not reflected in it.
 */
package unnamed;

public class WordPacket extends LargeDataPacket {
    public byte[] encoded;
    public int value;

    public WordPacket(int value) {
        super(PacketType.WORD);
        this.value = value;
        this.encoded = new byte[2];
        ByteUtils.writeShort(value, this.encoded, 0);
    }

    @Override
    public byte[] getPayload() {
        return this.encoded;
    }
}

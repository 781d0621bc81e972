/*
 * Packet tagged TypeCode2.code352 whose payload is the public data array, initially {1, 0}, with
 * enabled set to true.
 */
package unnamed;

public class FrameBuffer extends LargeDataPacket {
    public byte[] data;
    public boolean enabled;

    public FrameBuffer() {
        super(TypeCode2.code352);
        this.enabled = true;
        this.data = new byte[]{1, 0};
    }

    @Override
    public byte[] getPayload() {
        return this.data;
    }
}

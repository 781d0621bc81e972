/*
 * Packet of type code66 whose payload is a 2-byte flag.
 */
package unnamed;

public class BooleanPacket extends LargeDataPacket {
    public boolean isEnabled;
    public byte[] data;

    public BooleanPacket(boolean enabled) {
        super(TypeCode2.code66);
        this.isEnabled = enabled;
        // Both bytes stay zero for false. For true, ByteUtils writes the short 1 at offset 0.
        this.data = new byte[2];
        if (this.isEnabled) {
            ByteUtils.writeShort(1, this.data, 0);
        }
    }

    @Override 
    public byte[] getPayload() {
        return this.data;
    }
}

/*
 * Packet carrying one boolean as a two-byte payload: the first byte is 1 when enabled, and both
 * bytes stay zero otherwise.
 */
package unnamed;

public class BooleanPayload extends LargeDataPacket {
    public boolean enabled;
    public byte[] payload;

    public BooleanPayload(boolean enabled) {
        super(TypeCode2.BOOLEAN);
        this.enabled = enabled;
        byte[] bytes = new byte[2];
        this.payload = bytes;
        if (enabled) {
            bytes[0] = 1;
        }
    }

    @Override // unnamed.LargeDataPacket
    public byte[] getPayload() {
        return this.payload;
    }
}

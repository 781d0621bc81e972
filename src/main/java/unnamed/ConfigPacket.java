/*
 * A config-typed large data packet whose 14-byte payload is filled once, at construction.
 */
package unnamed;

public class ConfigPacket extends LargeDataPacket
{
    public int sequence;
    public int status;
    public byte[] payload;
    
    
    public ConfigPacket(final int sequence, final int status) {
        super(TypeCode2.CONFIG);
        this.sequence = sequence;
        this.status = status;
        this.payload = new byte[14];
        // The sequence goes at offset 4 and the status at offset 10; later edits to the public
        // fields leave the payload unchanged.
        ByteUtils.writeInt(this.sequence, this.payload, 4);
        ByteUtils.writeShort(this.status, this.payload, 10);
    }
    
    @Override
    public byte[] getPayload() {
        return this.payload;
    }
}

/*
 * Wraps one boolean as a BOOL_VALUE packet. The first payload byte is 1 when enabled and 0
 * otherwise.
 */
package unnamed;

public class BoolPacket extends LargeDataPacket {

    public boolean enabled;
    public byte[] payload;

    public BoolPacket(boolean enabled) {
        super(PacketCommands.BOOL_VALUE);
        this.enabled = enabled;
        payload = new byte[2];//bool的payload长度是2
        if (enabled) payload[0] = 1;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

}

/*
 * A TypeCode2.code10 packet whose payload is a new empty array on every call.
 */
package unnamed;

public class EmptyFrame extends LargeDataPacket {
    public EmptyFrame() {
        super(TypeCode2.code10);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}

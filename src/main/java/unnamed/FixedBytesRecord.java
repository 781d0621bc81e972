/*
 * Record whose payload is the same four-byte array on every call, zero-filled until code writes
 * into data.
 */
package unnamed;

public class FixedBytesRecord extends LargeDataPacket {

    public byte[] data;

    public FixedBytesRecord() {
        super(TypeCode2.code211);
        data = new byte[4];
    }


    @Override
    public byte[] getPayload() {
        return data;
    }

}

/*
 * Sends an on/off state as a two-byte payload under code95: the first byte is 1 for on and 0 for
 * off, and the second byte stays 0.
 */
package unnamed;

/**
 * boolean类型的属性通信
 */
public class BytesProperty extends LargeDataPacket {

    public boolean deviceOnOff;
    public byte[] body;

    public BytesProperty(boolean on) {
        super(TypeCode2.code95);
        this.deviceOnOff = on;
        body = new byte[2];
        if (deviceOnOff) {
            body[0] = (byte) 1;
        }
    }

    @Override
    public byte[] getPayload() {
        return body;
    }
}

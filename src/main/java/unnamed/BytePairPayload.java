/*
 * Two-byte packet of type code193 whose payload holds the low 8 bits of each constructor argument.
 */
package unnamed;

public class BytePairPayload extends LargeDataPacket {

    public byte firstByte;
    public byte secondByte;
    public byte[] data;

    public BytePairPayload(int a, int b) {
        super(TypeCode2.code193);
        firstByte = (byte) a;
        secondByte = (byte) b;
        data = new byte[2];
        data[0] = (byte)a;
        data[1] = secondByte;
    }

    @Override
    public byte[] getPayload() {
        // Returns the stored array itself, not a copy.
        return data;
    }
}

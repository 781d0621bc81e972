/*
 * Wraps an Escher atom whose raw bytes hold a 61-byte header before image data. Parsed records
 * read the type and a 32-bit value at offset 24, while records built from a MetafileImage reserve
 * the header and let serialize fill it in. getPayload returns everything after the header.
 */
package unnamed;

import java.io.IOException;

public class TypedRecord extends EscherAtom {
    public static AbstractLogger log = AbstractLogger.getLogger(TypedRecord.class);
    public MetafileType type;
    public boolean modified;
    public int dataLength;
    public int checksum;
    public byte[] data;

    public TypedRecord(RequestContext requestContext) {
        super(requestContext);
        this.type = MetafileType.getType(this.getTypeCode());
        this.modified = false;
        byte[] raw = this.getRawData();
        // Read from bytes 24 to 27, the same offset 0x18 that serialize writes it back to.
        this.checksum = ByteUtils.toInt32(raw[24], raw[25], raw[26], raw[27]);
    }

    @Override
    public byte[] serialize() {
        // Only records marked modified get a rebuilt header; all others pass getRawData to
        // transform as it is.
        if (modified) {
            // rebuild the 61-byte header in front of the image data
            data[0] = (byte) type.getCode();
            data[1] = (byte) type.getCode();
            ByteUtils.writeInt(dataLength + 25, data, 0x14);
            ByteUtils.writeInt(this.checksum, data, 0x18);
            ByteUtils.writeInt(0, data, 0x1c);
            data[0x20] = 0x00;
            data[0x21] = 0x00;
            data[0x22] = 0x7e;
            data[0x23] = 0x01;
            data[0x24] = 0x00;
            data[0x25] = 0x6e;
            ByteUtils.writeShort(0xF01E, data, 0x26);
            ByteUtils.writeInt(dataLength + 17, data, 0x28);
        } else {
            data = this.getRawData();
        }
        return transform(data);
    }

    public byte[] getPayload() {
        byte[] raw = this.getRawData();
        // Raw data shorter than 61 bytes gives a negative array size and throws.
        byte[] payload = new byte[raw.length - 61];
        System.arraycopy(raw, 61, payload, 0, payload.length);
        return payload;
    }

    public TypedRecord(MetafileImage image) throws IOException {
        super(DefaultSettings2.DEFAULT);
        this.type = MetafileType.PNG;
        this.setVersion(2);
        this.setInstance(type.getCode());
        byte[] data = image.readData();
        this.dataLength = data.length;
        // The first 61 bytes stay zero until serialize writes the header.
        this.data = new byte[data.length + 61];
        System.arraycopy(data, 0, this.data, 61, data.length);
        this.checksum = image.getCompression();
        this.modified = true;
    }

}

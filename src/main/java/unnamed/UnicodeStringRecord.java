/*
 * String-typed record whose payload holds a text's character count, one flag byte, and the text's
 * two-byte characters.
 */
package unnamed;

public class UnicodeStringRecord extends LargeDataPacket {
    public byte[] data;
    public String text;

    public UnicodeStringRecord(String paramString) {
        super(TypeCode2.STRING);
        this.text = paramString;
    }


    @Override
    public byte[] getPayload() {
        // Null or empty text yields a zero-length payload with no length header.
        if (this.text == null || this.text.length() == 0) {
            this.data = new byte[0];
        } else {
            // Layout: a 2-byte character count, a flag byte set to 1, then two bytes per char.
            // Example: "ab" gives 3 + 2*2 = 7 bytes.
            this.data = new byte[3 + this.text.length() * 2];
            ByteUtils.writeShort(this.text.length(), this.data,0);
            data[2] = 1;
            StringHelper.getUnicodeBytes(this.text, this.data, 3);
        }
        return this.data;
    }
}

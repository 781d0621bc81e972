/*
 * Builds a two-byte record payload: the value 1 written from offset 0 when enabled, both bytes
 * zero otherwise; getData returns that same array.
 */
package unnamed;

/**
 * 布尔值记录（开关类）
 */
public class BooleanRecord extends WritableRecordData {

    public boolean enabled;

    public byte[] data;

    public BooleanRecord(boolean enabled) {
        super(Type.d0);
        this.enabled = enabled;
        data = new byte[2];
        if (enabled) {
            IntegerHelper.getTwoBytes(1, data, 0);
        }
    }

    @Override
    public byte[] getData() {
        return this.data;
    }
}

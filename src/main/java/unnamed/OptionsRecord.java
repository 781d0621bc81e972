/*
 * Record whose two-byte payload is a flags word that starts at 0x4c1, with bits 0x100, 0x400 and
 * 0x800 added for hidden, frozen and selected.
 */
package unnamed;

public class OptionsRecord  extends LargeDataPacket{

    public boolean frozen;

    public static AbstractLogger logger = AbstractLogger.getLogger(OptionsRecord.class);

    public boolean hidden;

    public boolean selected;

    public int flags;


    public OptionsRecord() {
        super(TypeCode2.code129);
        flags = 0x4c1;
    }

    public void freezePanes(boolean fp) {
        frozen = fp;
    }


    @Override
    public byte[] getPayload() {
        byte[] record = new byte[2];

        // Bits are ORed into the stored flags field, so once getPayload sets one, it stays set in
        // later payloads even after the boolean is cleared.
        if (hidden) {
            flags |= 0x100;
        }

        if (frozen) {
            flags |= 0x400;
        }

        if (selected) {
            flags |= 0x800;
        }

        ByteUtils.writeShort(flags, record, 0);
        return record;
    }

    public void freezeSplit(boolean fs) {
        frozen = fs;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}

/*
 * Abstract record that hands its header, length, flags, offset, type and payload operations to a
 * RecordDelegate. That delegate is built from a DefaultSettings2 type or passed in ready-made.
 * Subclasses supply only getBytes, and every other member forwards to the shared delegate.
 */
package unnamed;

public abstract class BaseRecord {
    /**
     * One logger shared by all records.
     */
    public static AbstractLogger LOG = AbstractLogger.getLogger(BaseRecord.class);
    /**
     * All state lives here. Two records built from the same delegate see each other's changes.
     */
    public RecordDelegate delegate;

    public BaseRecord(DefaultSettings2 recordType) {
        this.delegate = new RecordDelegate(recordType);
    }

    public BaseRecord(RecordDelegate recordDelegate) {
        this.delegate = recordDelegate;
    }

    public byte[] getRawBytes() {
        return this.delegate.getRawBytes();
    }

    public final RecordHeader getHeader() {
        return this.delegate.getHeader();
    }

    public final int getLength() {
        return this.delegate.getLength();
    }

    public int getTotalSize() {
        // Adds a fixed 8 bytes to the delegate's payload length, so a 12-byte payload gives 20.
        return this.delegate.getPayloadLength() + 8;
    }

    public final int getFlags() {
        return this.delegate.getFlags();
    }

    public int getOffset() {
        return this.delegate.getOffset();
    }

    public DefaultSettings2 getType() {
        return this.delegate.getType();
    }

    public abstract byte[] getBytes();

    public void setEnabled(boolean enabled) {
        this.delegate.setEnabled(enabled);
    }

    public final byte[] transform(byte[] payload) {
        return this.delegate.transform(payload);
    }

    public final void setCount(int newCount) {
        delegate.setCount(newCount);
    }

    public final void setIndex(int newIndex) {
        delegate.setIndex(newIndex);
    }
}

/*
 * A formula token that encodes as six zero bytes, prints a fixed marker, and reports six bytes for
 * any position.
 */
package unnamed;

public class NameRecord extends BaseFormulaToken {

    @Override
    public byte[] encode() {
        return new byte[6];
    }

    @Override
    public void appendTo(StringBuffer buf) {
        buf.append("[Name record not implemented]");
    }

    public int getRecordSize(byte[] data, int pos) {
        return 6;
    }
}

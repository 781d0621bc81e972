/*
 * DELTA_ENCODED packet: values are collected with addValue, then getPayload packs endValue minus
 * startValue as a four-byte int, followed by each value as a two-byte difference from the value
 * before it. The first difference is taken from baseValue, so call setBaseValue and setEndValue
 * before getPayload, or both stay 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class DeltaEncodedPacket extends LargeDataPacket {
    public int startValue;
    public int endValue;
    public int baseValue;
    public ArrayList values;

    public DeltaEncodedPacket(int startValue) {
        super(PacketType.DELTA_ENCODED);
        this.startValue = startValue;
        this.values = new ArrayList(10);
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    @Override
    public byte[] getPayload() {
        // Four bytes for the span plus two per value; e.g. base 100 with values 103 and 101 gives
        // an 8-byte array holding the differences 3 and -2 after the span.
        byte[] data = new byte[(this.values.size() * 2) + 4];
        ByteUtils.writeInt(this.endValue - this.startValue, data, 0);
        int offset = 4;
        // Each value is written as the difference to the one before it
        int previous = this.baseValue;
        Iterator iterator = this.values.iterator();
        while (iterator.hasNext()) {
            int intValue = ((Integer) iterator.next()).intValue();
            ByteUtils.writeShort(intValue - previous, data, offset);
            offset += 2;
            previous = intValue;
        }
        return data;
    }

    public void addValue(int val) {
        this.values.add(new Integer(val));
    }

    public void setBaseValue(int base) {
        this.baseValue = base;
    }
}

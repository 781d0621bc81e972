/*
 * PAIR packet whose getPayload writes a fixed 10-byte layout: both values, copies of whichever
 * values are positive, and a flag that encodes which of the two are positive.
 */
package unnamed;

public class PairPacket extends LargeDataPacket {
    public int secondValue;
    public int firstValue;

    public PairPacket(int first, int second) {
        super(PacketType.PAIR);
        this.secondValue = second;
        this.firstValue = first;
    }

    @Override
    public byte[] getPayload() {
        int flag = 0;
        // Offsets 0 and 2 always hold first and second; offsets 4 and 6 hold second and first only
        // when that value is positive, otherwise they stay zero.
        byte[] data = new byte[10];
        ByteUtils.writeShort(this.firstValue, data, 0);
        ByteUtils.writeShort(this.secondValue, data, 2);
        if (this.secondValue > 0) {
            ByteUtils.writeShort(this.secondValue, data, 4);
        }
        if (this.firstValue > 0) {
            ByteUtils.writeShort(this.firstValue, data, 6);
        }
        int second = this.secondValue;
        // Flag cases: first 0 and second positive gives 2; first positive and second 0 gives 1;
        // both positive gives 0; any other mix, such as both 0 or either negative, gives 3.
        if (second <= 0 || this.firstValue != 0) {
            if (second == 0 && this.firstValue > 0) {
                flag = 1;
            } else if (second <= 0 || this.firstValue <= 0) {
                flag = 3;
            }
            ByteUtils.writeShort(flag, data, 8);
            return data;
        }
        flag = 2;
        ByteUtils.writeShort(flag, data, 8);
        return data;
    }
}

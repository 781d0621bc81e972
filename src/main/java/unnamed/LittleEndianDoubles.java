/*
 * Stores a double as eight little-endian bytes of its IEEE 754 bit pattern and reads it back. Both
 * methods need offset through offset + 7 inside the array, or the JVM throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * 小端 64 位 double 读写工具。
 */
public class LittleEndianDoubles {

    /** 将 double 写入字节数组（小端序） */
    public static void writeDouble(double value, byte[] data, int offset) {
        long bits = Double.doubleToLongBits(value);
        // Byte i takes bits 8i to 8i+7, lowest byte first; for 1.0 (bits 0x3FF0000000000000) the
        // bytes are 00 00 00 00 00 00 F0 3F.
        data[offset]     = (byte) (bits         & 0xFF);
        data[offset + 1] = (byte) ((bits >> 8)  & 0xFF);
        data[offset + 2] = (byte) ((bits >> 16) & 0xFF);
        data[offset + 3] = (byte) ((bits >> 24) & 0xFF);
        data[offset + 4] = (byte) ((bits >> 32) & 0xFF);
        data[offset + 5] = (byte) ((bits >> 40) & 0xFF);
        data[offset + 6] = (byte) ((bits >> 48) & 0xFF);
        data[offset + 7] = (byte) ((bits >> 56) & 0xFF);
    }

    /** 从字节数组读取 double（小端序） */
    public static double readDouble(byte[] data, int offset) {
        int lo = ByteUtils.toInt32(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
        int hi = ByteUtils.toInt32(data[offset + 4], data[offset + 5], data[offset + 6], data[offset + 7]);
        boolean negative = (hi & 0x80000000) != 0;
        // The sign bit is masked out of hi, and a negative lo is widened as unsigned, so lo = -1
        // adds 0xFFFFFFFF rather than subtracting 1.
        long bits = ((hi & 0x7FFFFFFFL) << 32) + (lo < 0 ? (long) lo + 0x100000000L : (long) lo);
        double val = Double.longBitsToDouble(bits);
        // The sign bit masked off above is applied here by negating the decoded magnitude.
        return negative ? -val : val;
    }
}

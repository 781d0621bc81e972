/*
 * Packs and unpacks little-endian integers: toShort, toUInt32 and toInt32 take the low byte first,
 * while writeShort and writeInt store the low byte first at an offset that needs room for two or
 * four bytes.
 */
package unnamed;

public final class ByteUtils {
    public static short toShort(byte b1, byte b2) {
        return
                (short) ((short) (0xFF & b1) |

                        (short) ((short) (0xFF & b2) << 8));
    }

    public static int toInt32(byte v1, byte v2, byte v3, byte v4) {
        // Example: bytes 0x78, 0x56, 0x34, 0x12 give 0x5678 | 0x1234 << 16, which is 0x12345678.
        return toUInt32(v1, v2) | toUInt32(v3, v4) << 16;
    }

	public static int toUInt32(byte v1, byte v2) {
		return (0xFF & v1) | (0xFF & v2) << 8;
	}

	public static void writeInt(int value, byte[] toArray, int i) {
		byte[] temp = intToBytes(value);
		toArray[i] = temp[0];
		toArray[i + 1] = temp[1];
		toArray[i + 2] = temp[2];
		toArray[i + 3] = temp[3];
	}

	public static byte[] intToBytes(int value) {
		int v = value;
		int lower = v & 0xFFFF;
		int upper = (v & 0xFFFF0000) >> 16;
		byte[] result = new byte[4];
		writeShort(lower, result, 0);
		writeShort(upper, result, 2);
		return result;
	}

	public static void writeShort(int value, byte[] toArray, int i) {
		int v = value;
		int lower = v & 0xFF;
		int upper = (v & 0xFF00) >> 8;
		byte lower1 = (byte) lower;
		byte upper1 = (byte) upper;
		toArray[i] = lower1;
		toArray[i + 1] = upper1;
	}
}

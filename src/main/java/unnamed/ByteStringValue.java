/*
 * Holds one string with an index and serialises it as a payload of index, length, a flag byte and
 * UTF-16 characters. setIndex marks the value initialized, which makes equals also compare flagA
 * and flagB, while hashCode uses only the string.
 */
package unnamed;

public class ByteStringValue extends LargeDataPacket implements IndexedValue, NullableValue {

	/**
	 * The logger
	 */
	public static AbstractLogger LOG = AbstractLogger.getLogger(ByteStringValue.class);

	/**
	 * Date pattern fragments
	 */
	public static String[] DATE_PATTERNS = { "dd", "mm", "yy", "hh", "ss", "m/", "/d"};

	public static final Marker PAD_A = new Marker();

	public static final Marker PAD_B = new Marker();

	public String value;

	public int index;

	public boolean flagA;

	public boolean flagB;

	public boolean initialized;

	public byte[] rawBytes;

	public ByteStringValue() {
		super(TypeCode2.code1054);
		this.initialized = false;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof ByteStringValue)) {
			return false;
		}

		ByteStringValue b = (ByteStringValue) obj;

		// The flags count only when both sides have had setIndex called; otherwise equality rests
		// on the string alone.
		if (initialized && b.initialized) {
			if (this.flagA != b.flagA || this.flagB != b.flagB) {
				return false;
			}
		}

		return value.equals(b.value);
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public void setIndex(int sstIndex) {
		this.index = sstIndex;
		initialized = true;
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public boolean isNull() {
		return false;
	}

	@Override
	public byte[] getPayload() {
		// index (2 bytes), string length (2 bytes), UTF-16 flag, then the characters
        rawBytes = new byte[5 + (value.length() * 2)];
		// For value "ab" the buffer is 5 + 2*2 = 9 bytes: the index at offset 0, the length 2 at
		// offset 2, flag 1 at offset 4 and the characters from offset 5. The array is also kept in
		// rawBytes.
		ByteUtils.writeShort(index, rawBytes, 0);
		ByteUtils.writeShort(value.length(), rawBytes, 2);
		rawBytes[4] = 1;
		Utf16Writer.write(value, this.rawBytes,5);
        return rawBytes;
	}

	public final String replaceAll(String baseString, String a, String b) {

		String replacedString;

		// An empty search string would match at every position, so the input comes back unchanged.
		if (a.length() == 0) {
			return baseString;
		}

		// Each pass searches the partly replaced string from just after the inserted text, so
		// replaceAll("aXbX", "X", "-") gives "a-b-".
		for (int index= baseString.indexOf(a); index != -1; index= baseString.indexOf(a, index + b.length())) {

			replacedString=new StringBuffer(baseString.substring(0,index)).append(b).append(baseString.substring(index+a.length())).toString();

			baseString= replacedString;
		}
		return baseString;
	}

	/**
	 * Sets the string value
	 * @param newValue the new value
	 */
	public final void setValue(String newValue) {

		value = newValue;

	}

	public static class Marker { }

}

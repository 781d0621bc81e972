package unnamed;

/**
 * Abstract implementation of data payload which contains single double value.
 */
public abstract class DoubleValuePayload extends LargeDataPacket {

	public double value;

	public DoubleValuePayload(TypeCode2 typecode, double value) {
		super(typecode);
		this.value = value;
	}

	@Override
	public byte[] getPayload() {
		// The payload is always 8 bytes: the double written little-endian from offset 0.
		byte[] data = new byte[8];
		LittleEndianDoubles.writeDouble(value, data, 0);
		return data;
	}

}

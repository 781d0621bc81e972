/*
 * Packet of type TypeCode2.code431 whose two-byte payload holds the short 1 when enabled and stays
 * zero otherwise; getPayload returns that same array.
 */
package unnamed;

public class BytePacket extends LargeDataPacket {
  public byte[] payload;
  public boolean enabled;
  public BytePacket(boolean enabled)
  {
    super(TypeCode2.code431);
    this.enabled = enabled;
    payload = new byte[2];
    if(enabled) ByteUtils.writeShort(1, payload, 0);
  }
  @Override
  public byte[] getPayload() {
    return payload;
  }
}

/*
 * A LargeDataPacket tagged TypeCode2.code226 whose payload is always zero bytes.
 */
package unnamed;

public class EmptyMessage extends LargeDataPacket {
  public EmptyMessage() {
    super(TypeCode2.code226);
  }

  @Override
  public byte[] getPayload() {
    return new byte[0];
  }
}

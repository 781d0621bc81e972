/*
 * Packet whose two-byte payload, built once in the constructor, holds the version value (14)
 * written by ByteUtils.writeShort at offset 0.
 */
package unnamed;

public class ConfigPacket2 extends LargeDataPacket {
  public byte[] payload;

  public int version = 14;

  public ConfigPacket2() {
    super(TypeCode2.code156);
    this.payload = new byte[2];
    ByteUtils.writeShort(this.version, this.payload, 0);
  }

  @Override
  public byte[] getPayload() {
    return this.payload;
  }
}

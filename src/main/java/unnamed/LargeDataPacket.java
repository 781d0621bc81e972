package unnamed;

/**
 * Record with common logic for splitting payloads longer
 * than 8224 bytes into continuation chunks
 */
public abstract class LargeDataPacket extends PositionedTarget
  implements BytesSupplier {
  public static AbstractLogger log = AbstractLogger.getLogger(LargeDataPacket.class);

  /**
   * Longest payload which won't be split into next chunk
   */
  private static final int ALMOST_PACKET_LEN = 8224;

  /**
   * Half of a continuation chunk header, and longest continuation chunk payload
   */
  private static final int LONGEST_SIMPLE_RECORD_HEADER_LEN = 2;
  private static final int LONGEST_SIMPLE_RECORD_VALUE_LEN = 8224;

  /**
   * Payload length covered by each continuation chunk
   */
  private static final int LEGNHTEST_CHUNK_VALUE_LEN = 8224;

  public LargeDataPacket(TypeCode2 randomWords) {
    super(randomWords);
  }

  public abstract byte[] getPayload();

  @Override
  public final byte[] getBytes() {
    byte[] bytes = getPayload();

    int len = bytes.length;
    // A longer payload keeps its first 8224 bytes here; the header length then reports 8224, not
    // the total.
    if (bytes.length > ALMOST_PACKET_LEN) {
      bytes = splitPayload(bytes);
      len = ALMOST_PACKET_LEN;
    }

    // Four leading bytes hold the position and length shorts.
    byte[] result = new byte[bytes.length + 2 + 2];
    System.arraycopy(bytes, 0, result, 4, bytes.length);

    ByteUtils.writeShort(getPosition(), result, 0);
    ByteUtils.writeShort(len, result, 2);
    return result;
  }

  public final byte[] splitPayload(byte[] bytes) {
    // Continuation chunks needed: 20000 bytes gives (20000-8224)/8224+1 = 2 chunks, of 8224 and
    // 3552 bytes.
    int additional = (bytes.length - ALMOST_PACKET_LEN) / LEGNHTEST_CHUNK_VALUE_LEN + 1;
    // Each chunk adds 4 header bytes, one type short and one length short.
    byte[] packet = new byte[bytes.length +
      (additional * LONGEST_SIMPLE_RECORD_HEADER_LEN * 2)];

    int bytesLen = ALMOST_PACKET_LEN;
    System.arraycopy(bytes, 0, packet, 0, bytesLen);

    int currentBytesPosition = bytesLen;
    int currentPacketPosition = ALMOST_PACKET_LEN;
    // each chunk gets its own type and length header
    for (int i = 0; i < additional; i++) {
      int leastRemaining = bytes.length - currentBytesPosition;
      bytesLen = Math.min(leastRemaining, LONGEST_SIMPLE_RECORD_VALUE_LEN);
      // Chunks are tagged with code60's code, not with this record's position.
      ByteUtils.writeShort(TypeCode2.code60.code, packet, currentPacketPosition);
      ByteUtils.writeShort(bytesLen, packet, currentPacketPosition + 2);
      System.arraycopy(bytes, currentBytesPosition, packet, currentPacketPosition + 4, bytesLen);
      currentBytesPosition += bytesLen;
      // Move past this chunk's 4-byte header and its payload.
      currentPacketPosition += bytesLen + 2 + 2;
    }

    return packet;
  }
}

package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import jxl.write.biff.JxlWriteException;

/**
 * Collects records in file or memory storage and copies them to the output stream when closed.
 */
public final class BiffOutputBuffer {

  /**
   * The logger
   */
  public static AppLogger logger = AppLogger.getLogger(BiffOutputBuffer.class);

  /**
   * The storage the records are written to
   */
  public RecordStorage output;

  /**
   * The cache size taken from the settings
   */
  public int cacheSize;

  /**
   * The block count taken from the settings
   */
  public int blockCount;

  /**
   * The output stream the contents are copied to on close
   */
  public OutputStream outputStream;
  /**
   * The output settings
   */
  public OutputSettings settings;


  /**
   * Constructor
   *
   * @param os the output stream
   * @param s  the settings
   */
  public BiffOutputBuffer(OutputStream os, OutputSettings s, jxl.read.biff.a f)
      throws IOException {
    outputStream = os;
    settings = s;

    initStorage();
  }

  /**
   * Closes the buffer, and copies the contents to the output stream
   */
  public void close(boolean closeStream) throws IOException, JxlWriteException {
    // The position at close is the number of bytes copied to the stream.
    int length = output.getPosition();
    StorageWriter tmw =
        new StorageWriter(output,
            length,
            outputStream,
            null);
    try {
      tmw.write();

      outputStream.flush();
    } finally {
      // The storage is closed only after the copy and flush, since the copy reads from it.
      output.close();
    }

    // The stream is closed only on request; otherwise the caller still owns it.
    if (closeStream) {
      outputStream.close();
    }

    // After close, any write or getPosition throws NullPointerException.
    output = null;

    if (!settings.isGcDisabled()) {
      System.gc();
    }
  }

  /**
   * Initializes the storage mechanism which will cache the records
   */
  public final void initStorage() throws IOException {
    // cacheSize and blockCount are read only for memory storage and stay 0 with file storage.
    if (settings.useFileStorage()) {
      output = new FileRecordStorage(settings.getStorageLocation());
    } else {
      cacheSize = settings.getCacheSize();
      blockCount = settings.getBlockCount();

      output = new MemoryRecordStorage(cacheSize, blockCount);
    }
  }

  /**
   * Accessor for the current position in the buffer
   *
   * @return the current position
   */
  public int getPosition() throws IOException {
    return output.getPosition();
  }

  /**
   * Writes the buffer chunk to the storage
   *
   * @param buf the buffer chunk to write
   * @param len the length of the buffer
   */
  public void writeBuffer(byte[] buf, int len) throws IOException {
    output.writeBytes(buf, len);
  }

  /**
   * Writes the record's bytes to the storage
   *
   * @param record the record to write
   */
  public void writeRecord(BytesProvider record) throws IOException {
    byte[] rec = record.getBytes();
    output.write(rec);
  }
}

/*
 * Describes a window of a byte array by offset and count without copying, and can expose that
 * window as an input stream. The size constructor allocates a fresh array whose window covers all
 * of it.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public class ByteChunk {
    public int count;
    public byte[] data;
    public int offset;

    public ByteChunk(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.count = length;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getCount() {
        return this.count;
    }

    public int getOffset() {
        return this.offset;
    }

    public ByteArrayInputStream toInputStream() {
        return new ByteArrayInputStream(this.data, this.offset, this.count);
    }

    public ByteChunk(int size) {
        this(new byte[size], 0, size);
    }
}

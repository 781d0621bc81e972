/*
 * Buffer whose reset drops its contents by zeroing the size and swapping in an empty array.
 */
package unnamed;

public final class ResettableByteBuffer extends AbstractByteBuffer {
    @Override // unnamed.AbstractByteBuffer
    public void reset() {
        this.size = 0;
        this.bytes = new byte[0];
    }
}

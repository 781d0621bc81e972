/*
 * Computes a 16-byte digest by collecting input into 64-byte blocks, folding each block into a
 * four-word chaining state with three rounds of sixteen steps, and closing with padding and the
 * bit length. Callers feed bytes through update any number of times after a reset (the constructor
 * does one), then call finish once; digest runs that whole sequence for one array. update hands
 * whole blocks straight from the caller's array to processBlock and keeps the rest in buffer, and
 * finish pads through update so the last block takes the same path.
 */
package unnamed;

public final class Md5Digest {
    /**
     * Trailing input not yet filling a block; only the first bufferLength bytes count, and finish
     * reuses it as the final block.
     */
    public final byte[] buffer = new byte[64];
    public int bufferLength;
    /**
     * Chaining value: each block's result is added in, and finish emits it as the digest.
     */
    public final int[] state = new int[4];
    /**
     * Bytes given to update since reset, including the padding fed in by finish.
     */
    public long totalLength;
    public final int[] words = new int[16];

    public Md5Digest() {
        reset();
    }

    // Pads the pending input, appends the bit length and writes the 16-byte digest at offset.
    public final void finish(byte[] out, int offset) {
        // The bit length is taken before the padding below also adds to totalLength.
        long bitLength = this.totalLength << 3;
        int used = ((int) this.totalLength) & 63;
        // Pads up to 56 bytes into a block, leaving 8 for the length: 10 pending gives 46; 60
        // pending gives 60, which fills and processes one block and leaves 56. The most ever
        // needed is 64, at 56 pending.
        int padLength = used < 56 ? 56 - used : 120 - used;
        // PADDING is the 0x80 marker byte followed by zeros.
        update(PADDING, 0, padLength);
        byte[] buf = this.buffer;
        // The bit length goes into the last eight bytes, least significant first.
        buf[56] = (byte) ((int) bitLength);
        buf[57] = (byte) ((int) (bitLength >> 8));
        buf[58] = (byte) ((int) (bitLength >> 16));
        buf[59] = (byte) ((int) (bitLength >> 24));
        buf[60] = (byte) ((int) (bitLength >> 32));
        buf[61] = (byte) ((int) (bitLength >> 40));
        buf[62] = (byte) ((int) (bitLength >> 48));
        buf[63] = (byte) ((int) (bitLength >> 56));
        // bufferLength and totalLength are not cleared here, so reset must run before the instance
        // is reused.
        processBlock(buf, 0);
        int pos = offset;
        int n = 0;
        // Writes each state word as four little-endian bytes; out needs 16 bytes free from offset.
        while (true) {
            int[] st = this.state;
            if (n < st.length) {
                int word = st[n];
                int p1 = pos + 1;
                out[pos] = (byte) word;
                int p2 = p1 + 1;
                out[p1] = (byte) (word >> 8);
                int p3 = p2 + 1;
                out[p2] = (byte) (word >> 16);
                pos = p3 + 1;
                out[p3] = (byte) (word >> 24);
                n++;
            } else {
                return;
            }
        }
    }

    // Runs the three rounds over one 64-byte little-endian block.
    public final void processBlock(byte[] block, int offset) {
        int first = 0;
        int pos = offset;
        int n = 0;
        // Decodes 16 little-endian words from the 64 bytes at offset.
        while (true) {
            int[] words = this.words;
            if (n >= words.length) {
                break;
            }
            int byte0 = block[pos] & 255;
            int byte1 = block[pos + 1] & 255;
            int byte2 = block[pos + 2] & 255;
            // The top byte needs no mask: shifting it left by 24 drops its sign-extension bits.
            words[n] = (block[pos + 3] << 24) | byte0 | (byte1 << 8) | (byte2 << 16);
            pos += 4;
            n++;
        }
        int[] initial = this.state;
        int a = initial[0];
        int b = initial[1];
        int c = initial[2];
        int d = initial[3];
        // Round 1 uses the words in order with shifts 3, 7, 11, 19; each step's output replaces
        // one register, updated in the order a, d, c, b, so the argument list rotates one place
        // per step.
        int stepRound1 = stepRound1(a, b, c, d, this.words[0], 3);
        int stepRound12 = stepRound1(d, stepRound1, b, c, this.words[1], 7);
        int stepRound13 = stepRound1(c, stepRound12, stepRound1, b, this.words[2], 11);
        int stepRound14 = stepRound1(b, stepRound13, stepRound12, stepRound1, this.words[3], 19);
        int stepRound15 = stepRound1(stepRound1, stepRound14, stepRound13, stepRound12, this.words[4], 3);
        int stepRound16 = stepRound1(stepRound12, stepRound15, stepRound14, stepRound13, this.words[5], 7);
        int stepRound17 = stepRound1(stepRound13, stepRound16, stepRound15, stepRound14, this.words[6], 11);
        int stepRound18 = stepRound1(stepRound14, stepRound17, stepRound16, stepRound15, this.words[7], 19);
        int stepRound19 = stepRound1(stepRound15, stepRound18, stepRound17, stepRound16, this.words[8], 3);
        int stepRound110 = stepRound1(stepRound16, stepRound19, stepRound18, stepRound17, this.words[9], 7);
        int stepRound111 = stepRound1(stepRound17, stepRound110, stepRound19, stepRound18, this.words[10], 11);
        int stepRound112 = stepRound1(stepRound18, stepRound111, stepRound110, stepRound19, this.words[11], 19);
        int stepRound113 = stepRound1(stepRound19, stepRound112, stepRound111, stepRound110, this.words[12], 3);
        int stepRound114 = stepRound1(stepRound110, stepRound113, stepRound112, stepRound111, this.words[13], 7);
        int stepRound115 = stepRound1(stepRound111, stepRound114, stepRound113, stepRound112, this.words[14], 11);
        int stepRound116 = stepRound1(stepRound112, stepRound115, stepRound114, stepRound113, this.words[15], 19);
        // Round 2 takes the words by column (0, 4, 8, 12, then 1, 5, 9, 13, ...) with shifts 3, 5,
        // 9, 13.
        int stepRound2 = stepRound2(stepRound113, stepRound116, stepRound115, stepRound114, this.words[0], 3);
        int stepRound22 = stepRound2(stepRound114, stepRound2, stepRound116, stepRound115, this.words[4], 5);
        int stepRound23 = stepRound2(stepRound115, stepRound22, stepRound2, stepRound116, this.words[8], 9);
        int stepRound24 = stepRound2(stepRound116, stepRound23, stepRound22, stepRound2, this.words[12], 13);
        int stepRound25 = stepRound2(stepRound2, stepRound24, stepRound23, stepRound22, this.words[1], 3);
        int stepRound26 = stepRound2(stepRound22, stepRound25, stepRound24, stepRound23, this.words[5], 5);
        int stepRound27 = stepRound2(stepRound23, stepRound26, stepRound25, stepRound24, this.words[9], 9);
        int stepRound28 = stepRound2(stepRound24, stepRound27, stepRound26, stepRound25, this.words[13], 13);
        int stepRound29 = stepRound2(stepRound25, stepRound28, stepRound27, stepRound26, this.words[2], 3);
        int stepRound210 = stepRound2(stepRound26, stepRound29, stepRound28, stepRound27, this.words[6], 5);
        int stepRound211 = stepRound2(stepRound27, stepRound210, stepRound29, stepRound28, this.words[10], 9);
        int stepRound212 = stepRound2(stepRound28, stepRound211, stepRound210, stepRound29, this.words[14], 13);
        int stepRound213 = stepRound2(stepRound29, stepRound212, stepRound211, stepRound210, this.words[3], 3);
        int stepRound214 = stepRound2(stepRound210, stepRound213, stepRound212, stepRound211, this.words[7], 5);
        int stepRound215 = stepRound2(stepRound211, stepRound214, stepRound213, stepRound212, this.words[11], 9);
        int stepRound216 = stepRound2(stepRound212, stepRound215, stepRound214, stepRound213, this.words[15], 13);
        // Round 3 takes the words in the order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7,
        // 15 with shifts 3, 9, 11, 15.
        int stepRound3 = stepRound3(stepRound213, stepRound216, stepRound215, stepRound214, this.words[0], 3);
        int stepRound32 = stepRound3(stepRound214, stepRound3, stepRound216, stepRound215, this.words[8], 9);
        int stepRound33 = stepRound3(stepRound215, stepRound32, stepRound3, stepRound216, this.words[4], 11);
        int stepRound34 = stepRound3(stepRound216, stepRound33, stepRound32, stepRound3, this.words[12], 15);
        int stepRound35 = stepRound3(stepRound3, stepRound34, stepRound33, stepRound32, this.words[2], 3);
        int stepRound36 = stepRound3(stepRound32, stepRound35, stepRound34, stepRound33, this.words[10], 9);
        int stepRound37 = stepRound3(stepRound33, stepRound36, stepRound35, stepRound34, this.words[6], 11);
        int stepRound38 = stepRound3(stepRound34, stepRound37, stepRound36, stepRound35, this.words[14], 15);
        int stepRound39 = stepRound3(stepRound35, stepRound38, stepRound37, stepRound36, this.words[1], 3);
        int stepRound310 = stepRound3(stepRound36, stepRound39, stepRound38, stepRound37, this.words[9], 9);
        int stepRound311 = stepRound3(stepRound37, stepRound310, stepRound39, stepRound38, this.words[5], 11);
        int stepRound312 = stepRound3(stepRound38, stepRound311, stepRound310, stepRound39, this.words[13], 15);
        int stepRound313 = stepRound3(stepRound39, stepRound312, stepRound311, stepRound310, this.words[3], 3);
        int stepRound314 = stepRound3(stepRound310, stepRound313, stepRound312, stepRound311, this.words[11], 9);
        int stepRound315 = stepRound3(stepRound311, stepRound314, stepRound313, stepRound312, this.words[7], 11);
        int stepRound316 = stepRound3(stepRound312, stepRound315, stepRound314, stepRound313, this.words[15], 15);
        // Each register's last written value is added to its chaining word with wrapping int
        // arithmetic: a from step 13 of round 3, b from step 16, c from 15, d from 14.
        int[] result = this.state;
        result[first] = result[first] + stepRound313;
        result[1] = result[1] + stepRound316;
        result[2] = result[2] + stepRound315;
        result[3] = result[3] + stepRound314;
    }

    /**
     * Old buffer bytes remain but are ignored once bufferLength is 0.
     */
    public final void reset() {
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        this.bufferLength = 0;
        this.totalLength = 0;
    }

    /**
     * Each bit of b selects the bit of c when set and of d when clear; the sum with a and x is
     * rotated left by s.
     */
    public static int stepRound1(int a, int b, int c, int d, int x, int s) {
        int t = a + (((b & c) | (d & (~b))) + x);
        return (t >>> (32 - s)) | (t << s);
    }

    /**
     * Bitwise majority of b, c and d, plus a fixed constant, then a left rotation by s.
     */
    public static int stepRound2(int a, int b, int c, int d, int x, int s) {
        int t = a + ((((b & c) | (b & d) | (c & d)) + x) + 1518500249);
        return (t >>> (32 - s)) | (t << s);
    }

    /**
     * Bitwise parity of b, c and d, plus a different fixed constant, then a left rotation by s.
     */
    public static int stepRound3(int a, int b, int c, int d, int x, int s) {
        int t = a + (((b ^ c) ^ d) + x + 1859775393);
        return (t >>> (32 - s)) | (t << s);
    }

    /**
     * Tops up a partly filled buffer, processes whole blocks in place from input, then buffers the
     * remainder: with 20 bytes buffered and 150 new, 44 complete the buffer, 64 go straight from
     * input, and 42 are kept.
     */
    public final void update(byte[] input, int offset, int length) {
        // A zero length returns before any check, so input is not read and the counters stay
        // unchanged.
        if (length != 0) {
            // Comparing against input.length - length avoids overflowing offset + length.
            if (offset < 0 || length < 0 || offset > input.length - length) {
                throw new ArrayIndexOutOfBoundsException();
            }
            // A negative running count restarts from the initial state before these bytes are
            // counted.
            if (this.totalLength < 0) {
                reset();
            }
            this.totalLength += (long) length;
            int buffered = this.bufferLength;
            if (buffered != 0) {
                int min = Math.min(length, 64 - buffered);
                System.arraycopy(input, offset, this.buffer, this.bufferLength, min);
                this.bufferLength += min;
                offset += min;
                length -= min;
                // If the buffer is still not full, length is now 0 and the code below does
                // nothing.
                if (this.bufferLength >= 64) {
                    processBlock(this.buffer, 0);
                    this.bufferLength = 0;
                }
            }
            while (length >= 64) {
                processBlock(input, offset);
                length -= 64;
                offset += 64;
            }
            if (length > 0) {
                System.arraycopy(input, offset, this.buffer, 0, length);
                this.bufferLength = length;
            }
        }
    }

    /**
     * Any earlier partial input is discarded, since reset runs first.
     */
    public byte[] digest(byte[] input) {
        reset();
        update(input, 0, input.length);
        byte[] out = new byte[16];
        finish(out, 0);
        return out;
    }

    static {
        // 136 bytes exceed the 64 that finish can request; only the first byte is nonzero.
        byte[] padding = new byte[136];
        PADDING = padding;
        padding[0] = Byte.MIN_VALUE;
    }

    public static final byte[] PADDING;
}

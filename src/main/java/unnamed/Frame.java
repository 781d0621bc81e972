/*
 * Lays out a marker, a two-character code, an id, a tagged state section and a payload section,
 * separated by fixed-width slots, as one byte array wrapped in a message; the width asserts run
 * only with assertions enabled.
 */
package unnamed;

public class Frame extends ByteMessage
{
    public Frame(final byte[] in) {
        super(in);
    }
    
    public static Frame create(final String code, final long id, final BaseState state, final short number, final PayloadBuffer payload) throws Exception {
        final byte[] markerBytes = FrameBytes.ofByte((byte)(0x1 & 0xFF));
        assert markerBytes.length == 1;
        // Only the first two characters of code are used; a shorter string throws.
        final byte[] codeBytes = FrameBytes.ofChars((char)code.charAt(0), (char)code.charAt(1));
        assert codeBytes.length == 2;
        final byte[] idBytes = FrameBytes.ofLong(id);
        assert idBytes.length == 8;
        final byte[] firstSlot = FrameBytes.shortSlot();
        assert firstSlot.length == 2;
        // prepare must come first, since tag, length and data are read right after it.
        state.prepare();
        final byte[] stateTag = FrameBytes.ofByte(state.tag);
        assert stateTag.length == 1;
        final byte[] stateLength = FrameBytes.ofByte(state.length);
        assert stateLength.length == 1;
        // Copying keeps later edits to the state's array out of the frame; the length byte is read
        // unsigned, so -56 means 200 bytes.
        final byte[] stateData = state.data.clone();
        assert stateData.length == (0xFF & state.length);
        final byte[] numberBytes = FrameBytes.ofShort(number);
        assert numberBytes.length == 2;
        final byte[] secondSlot = FrameBytes.shortSlot();
        assert secondSlot.length == 2;
        payload.prepare();
        final byte[] payloadLength = FrameBytes.ofByte(payload.length);
        assert payloadLength.length == 1;
        final byte[] payloadData = payload.data.clone();
        assert payloadData.length == (0xFF & payload.length);
        final byte[] tail = FrameBytes.intSlot();
        assert tail.length == 4;
        return new Frame(FrameBytes.concat(markerBytes, codeBytes, idBytes, firstSlot, stateTag, stateLength, stateData, numberBytes, secondSlot, payloadLength, payloadData, tail));
    }
    
    public static Frame createDefault() {
        try {
            return create("EX", 0L, new Utf8EncodeTask(""), (short)0, new ResettableByteBuffer());
        }
        catch (Exception ex) {
            // Any failure while building the empty frame yields null instead of an exception.
            return null;
        }
    }
}

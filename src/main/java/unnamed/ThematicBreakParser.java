/*
 * Recognizes a line made of at least three of one marker character (dash, underscore or asterisk),
 * with optional spaces and tabs between them, and starts a block holding a single node through
 * Factory.
 */
package unnamed;

public class ThematicBreakParser extends EmptyCallback {
    public static boolean isThematicBreak(CharSequence line, int index) {
        return isThematicBreakLine(line, index);
    }

    /**
     * Scans from offset to the end of the line: spaces and tabs are skipped, any other non-marker
     * character returns false at once, and only one marker kind may appear. For example, "- - -"
     * passes, "-*-" fails because it mixes kinds and "--" fails because it has only two.
     */
    public static boolean isThematicBreakLine(CharSequence line, int offset) {
        int dash = 0;
        int underscore = 0;
        int asterisk = 0;
        for (int i = offset, length = line.length(); i < length; i++ ) {
            char c = line.charAt(i);
            switch (c) {
                case '-':
                    dash++;
                    break;
                case '_':
                    underscore++;
                    break;
                case '*':
                    asterisk++;
                    break;
                case '\t':
                case ' ':
                    break;
                default:
                    return false;
            }
        }
        return (dash >= 3 && underscore == 0 && asterisk == 0) ||
                (underscore >= 3 && dash == 0 && asterisk == 0) ||
                (asterisk >= 3 && dash == 0 && underscore == 0);
    }

    public final VisitorNode block = new VisitorNode();

    @Override
    public BlockNode getBlock() {
        return block;
    }

    public static class Factory extends BlockStart {
        @Override
        public BlockStartResult tryStart(ParserState request, ParserContext state) {
            // Lines indented four or more columns never start this block.
            if (request.getIndent() >= 4) {
                return BlockStartResult.none();
            }

            int index = request.getIndex();
            CharSequence line = request.getLine();
            if (isThematicBreak(line, index)) {
                // Consumes the rest of the line by moving the offset to the line's length.
                return BlockStartResult.of(new ThematicBreakParser()).atOffset(line.length());
            } else {
                return BlockStartResult.none();
            }
        }
    }

    @Override
    public CountLimit tryStart(ParserState request) {
        return CountLimit.none();
    }
}

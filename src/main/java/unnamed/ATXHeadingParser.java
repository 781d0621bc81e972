/*
 * Recognises Markdown headings at a position in a line. It handles ATX lines, a run of one to six
 * marks followed by a space or tab, and setext underlines of '=' or '-', which turn the open
 * paragraph into a heading. HeadingParserFactory tries the ATX form first and falls back to the
 * underline form. Either way the parser keeps the level in a HeadingData block and hands its text
 * to the inline parser when attached.
 */
package unnamed;

public class ATXHeadingParser extends BlockParser {
    public final HeadingData state;
    public final String content;

    public ATXHeadingParser(int level, String content) {
        HeadingData state = new HeadingData();
        state.setLevel(level);
        this.state = state;
        this.content = content;
    }

    public static ATXHeadingParser tryHeading(CharSequence content, int index) {
        return parseHeading(content, index);
    }

    public static int setextUnderlineLevel(CharSequence content, int index) {
        return setextLevel(content, index);
    }

    public static boolean isSetextUnderline(CharSequence content, int index, char mark) {
        return FormulaUtils.skipWhitespace(content,
                FormulaUtils.findChar(mark, content, index, content.length()),
                content.length()) >= content.length();
    }

    public static ATXHeadingParser parseHeading(CharSequence content, int index) {
        int length = content.length();
        // The level is the distance from index to the position findChar returns; a distance of
        // zero or more than six means no heading.
        int level = FormulaUtils.findChar('#', content, index, length) - index;
        if (level == 0 || level > 6) return null;

        index += level;
        // A line made only of the mark run, such as "###", gives a level-3 heading with empty
        // text.
        if (index >= length) return new ATXHeadingParser(level, "");

        char next = content.charAt(index);
        if (next != ' ' && next != '\t') return null;

        // The text starts at index, so it keeps the separating space or tab. It ends at trimmed
        // when the backward whitespace skip from start moves, and at end otherwise.
        int end = FormulaUtils.skipWhitespaceBackward(content, length - 1, index);
        int start = FormulaUtils.findCharBackward('#', content, end, index);
        int trimmed = FormulaUtils.skipWhitespaceBackward(content, start, index);
        if (trimmed != start) {
            start = trimmed;
        } else {
            start = end;
        }
        return new ATXHeadingParser(level, content.subSequence(index, start + 1).toString());
    }

    public static int setextLevel(CharSequence content, int index) {
        char c = content.charAt(index);
        int level = 0;

        switch (c) {
            case '=':
                // A leading '=' gives level 1 when the rest passes isSetextUnderline for '=', or
                // level 2 when it passes for '-'; a leading '-' can only give 2, and any other
                // character gives 0.
                if (isSetextUnderline(content, index + 1, '=')) {
                    level = 1;
                } else if (isSetextUnderline(content, index + 1, '-')) {
                    level = 2;
                }
                break;
            case '-':
                if (isSetextUnderline(content, index + 1, '-')) level = 2;
                break;
        }

        return level;
    }

    @Override
    public void onAttach(InlineParser parser) {
        // Passes the stored text and the HeadingData block so inline content is parsed into this
        // heading.
        parser.onResult(this.content, state);
    }

    @Override
    public Block getBlock() {
        return state;
    }

    @Override
    public CountLimit tryStart(ParserState state) {
        return CountLimit.none();
    }

    public static class HeadingParserFactory extends BlockStart {
        @Override
        public BlockStartResult tryStart(ParserState state, MatchedBlockParser parser) {
            // Lines indented to the code-block threshold or further are left to other block
            // starts.
            if (state.getIndent() >= FormulaUtils.CODE_BLOCK_INDENT) return BlockStartResult.empty();

            CharSequence line = state.getLine();
            int index = state.getIndex();
            ATXHeadingParser heading = ATXHeadingParser.tryHeading(line, index);
            // An ATX heading consumes the whole line.
            if (heading != null) return BlockStartResult.of(heading).consume(line.length());

            int level = ATXHeadingParser.setextUnderlineLevel(line, index);
            if (level <= 0) return BlockStartResult.empty();


            // An underline counts only when a paragraph is open; the paragraph's full text becomes
            // the heading, and finish closes the block at once.
            CharSequence paragraph = parser.getParagraph();
            if (paragraph == null) return BlockStartResult.empty();

            String content = paragraph.toString();
            return BlockStartResult.of(new ATXHeadingParser(level, content)).consume(line.length()).finish();
        }
    }
}

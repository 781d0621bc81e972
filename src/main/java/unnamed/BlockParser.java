/*
 * Turns text into a block tree one line at a time, keeping a stack of open block parsers whose
 * root is the document parser added in the constructor. parse splits the input into lines and
 * feeds each one to incorporateLine. That method first lets each open parser below the root claim
 * the line, then asks the factories for new block starts, then hands the rest of the line to the
 * active block or to a new paragraph. Block parsers read the shared cursor fields through the
 * Request2 getters. finalizeAndGetDocument runs last: it closes all open blocks and attaches
 * inline processing to the recorded parsers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockParser implements Request2 {

    /**
     * Insertion-ordered, so createBlockParserFactories adds the built-in factories in exactly this
     * order; the seven entries match the keys of FACTORY_BY_TYPE.
     */
    public static final Set<Class<? extends BlockNode>> DEFAULT_BLOCK_TYPES = new LinkedHashSet<Class<? extends BlockNode>>(Arrays.asList(
            VisitorNode2.class,
            HeadingState.class,
            CodeBlockNode.class,
            LabelNode.class,
            VisitorNode.class,
            FlaggedBase.class,
            TextCollectorNode.class
    ));

    /**
     * Maps each default block type to the factory that detects its start; it is wrapped
     * unmodifiable after filling, so it cannot be changed later.
     */
    public static final Map<Class<? extends BlockNode>, ValueResolver> FACTORY_BY_TYPE;
    static {
        Map<Class<? extends BlockNode>, ValueResolver> map = new HashMap<>();
        map.put(VisitorNode2.class, new VisitorNodeParser.Factory());
        map.put(HeadingState.class, new ATXHeadingParser.HeadingParserFactory());
        map.put(CodeBlockNode.class, new CodeBlockParser.Factory());
        map.put(LabelNode.class, new LabelParser.Factory());
        map.put(VisitorNode.class, new ThematicBreakParser.Factory());
        map.put(FlaggedBase.class, new ListItemParser.ListBlockStart());
        map.put(TextCollectorNode.class, new TextCollector.Starter());

        FACTORY_BY_TYPE = Collections.unmodifiableMap(map);
    }

    /**
     * Tried in list order by findBlockStart, so an earlier factory takes precedence over a later
     * one.
     */
    public final List<ValueResolver> blockParserFactories;
    public final DrawableFactory contextFactory;
    public final List<TokenRule> customProcessors;
    public final PassThroughHandler documentBuilder;

    /**
     * Line being incorporated, as returned by FormulaUtils.normalizeLine; it is reset per line
     * together with index, column and partiallyConsumedTab.
     */
    public CharSequence line;

    public int index = 0;

    /**
     * Visual column of the cursor; a tab moves it to the next tab stop rather than by one, so it
     * can run ahead of index.
     */
    public int column = 0;

    /**
     * True when the cursor sits on a tab that advanceToColumn only partly consumed;
     * addTextToActive then replaces that tab with spaces.
     */
    public boolean partiallyConsumedTab;

    /**
     * Set by findNextNonSpace: the offset of the first char at or after index that is neither a
     * space nor a tab, or the line length if there is none.
     */
    public int nextNonSpace = 0;

    public int nextNonSpaceColumn = 0;

    /**
     * Columns between the cursor and nextNonSpace, that is nextNonSpaceColumn minus column.
     */
    public int indent = 0;

    public boolean blank;

    /**
     * Keyed by LabeledItem.getCode; the first definition for a code wins and later ones are
     * ignored, and insertion order is kept.
     */
    public final Map<String, LabeledItem> linkReferenceDefinitions = new LinkedHashMap<String, LabeledItem>();

    /**
     * Stack of open parsers; index 0 is documentBuilder and the last entry is the active block.
     */
    public List<Callback3> openBlocks = new ArrayList<>();

    /**
     * Every parser ever added, in insertion order; closeActiveBlock removes its block, so only the
     * rest receive onAttach in processInlines.
     */
    public Set<Callback3> allBlocks = new LinkedHashSet<>();

    public BlockParser(List<ValueResolver> blockParserFactories, DrawableFactory contextFactory, List<TokenRule> customProcessors) {
        this.blockParserFactories = blockParserFactories;
        this.contextFactory = contextFactory;
        this.customProcessors = customProcessors;

        // Pushes the document parser as the root; incorporateLine relies on it sitting at index 0.
        this.documentBuilder = new PassThroughHandler();
        addBlockParser(this.documentBuilder);
    }

    /**
     * Custom factories come first, so they are tried before the built-in ones; each enabled type
     * then adds its mapped factory in the set's iteration order.
     */
    public static List<ValueResolver> createBlockParserFactories(List<ValueResolver> customBlockParserFactories, Set<Class<? extends BlockNode>> enabledBlockTypes) {
        List<ValueResolver> list = new ArrayList<>();

        list.addAll(customBlockParserFactories);
        for (Class<? extends BlockNode> t : enabledBlockTypes) {
            list.add(FACTORY_BY_TYPE.get(t));
        }

        return list;
    }

    public static Set<Class<? extends BlockNode>> getDefaultBlockTypes() {
        return DEFAULT_BLOCK_TYPES;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public boolean isBlank() {
        return blank;
    }

    @Override
    public CharSequence getLine() {
        return line;
    }

    @Override
    public int getIndent() {
        return indent;
    }

    @Override
    public int getNextNonSpace() {
        return nextNonSpace;
    }

    @Override
    public Callback3 getActiveBlock() {
        return openBlocks.get(openBlocks.size() - 1);
    }

    /**
     * Pushes the parser onto the stack and records it in allBlocks, so it later receives onAttach.
     */
    public final void addBlockParser(Callback3 blockParser) {
        openBlocks.add(blockParser);
        allBlocks.add(blockParser);
    }

    /**
     * Finalizes and pops innermost blocks until the active one can contain the new block, then
     * appends the new node under it and pushes the parser, which becomes the active block.
     */
    public final <T extends Callback3> T addChild(T blockParser) {
        while (!getActiveBlock().canContain(blockParser.getBlock())) {
            finalizeBlock(getActiveBlock());
        }

        getActiveBlock().getBlock().appendChild(blockParser.getBlock());
        addBlockParser(blockParser);

        return blockParser;
    }

    /**
     * Moves the paragraph's parsed definitions onto its node and records each one in
     * linkReferenceDefinitions, keeping only the first per code.
     */
    public final void collectDefinitions(ParagraphBlock paragraphBlock) {
        for (LabeledItem definition : paragraphBlock.getDefinitions()) {
            paragraphBlock.getBlock().add(definition);

            String canonicalLabel = definition.getCode();
            if (!linkReferenceDefinitions.containsKey(canonicalLabel)) {
                linkReferenceDefinitions.put(canonicalLabel, definition);
            }
        }
    }

    /**
     * Sends the rest of the line from the cursor to the active block. When a tab was partly
     * consumed, the tab char at index is skipped and replaced by columnsToNextTabStop(column)
     * spaces, so the block sees only the columns that tab has left.
     */
    public final void addTextToActive() {
        CharSequence content;
        if (this.partiallyConsumedTab) {
            CharSequence line = this.line.subSequence(index + 1, this.line.length());
            int spaces = FormulaUtils.columnsToNextTabStop(column);
            StringBuilder sb = new StringBuilder(line.length() + spaces);
            for (int i = 0; i < spaces; i++) {
                sb.append(' ');
            }
            sb.append(line);
            content = sb.toString();
        } else {
            content = this.line.subSequence(index, this.line.length());
        }

        getActiveBlock().onText(content);
    }

    /**
     * Moves the cursor by one char; a tab moves column to the next tab stop, and any other char
     * moves it by one.
     */
    public final void advance() {
        char c = line.charAt(index);
        if (c == '\t') {
            index++;
            column += FormulaUtils.columnsToNextTabStop(column);
        } else {
            index++;
            column++;
        }
    }

    public final void removeActiveBlock() {
        openBlocks.remove(openBlocks.size() - 1);
    }

    /**
     * Pops the block only when it is the active one; a paragraph hands over its definitions before
     * onFinalize is called.
     */
    public final void finalizeBlock(Callback3 block) {
        if (getActiveBlock() == block) {
            removeActiveBlock();
        }

        if (block instanceof ParagraphBlock) {
            collectDefinitions((ParagraphBlock) block);
        }
        block.onFinalize();
    }

    /**
     * Closes every still-open block, root included, then runs inline processing and returns the
     * root's node.
     */
    public final ParseResult finalizeAndGetDocument() {
        finalizeBlocks(openBlocks);
        processInlines();
        return documentBuilder.getBlock();
    }

    /**
     * Walks from last to first so the innermost block is finalized first; when applied to
     * openBlocks, each block is active when reached and so is popped.
     */
    public final void finalizeBlocks(List<Callback3> blocks) {
        for (int i = blocks.size() - 1; i >= 0; i--) {
            Callback3 block = blocks.get(i);
            finalizeBlock(block);
        }
    }

    /**
     * Asks each factory in order, passing a ParserState that wraps the current container; the
     * first CellStyle2 result wins, and null means no block starts here.
     */
    public final CellStyle2 findBlockStart(Callback3 block) {
        ParserState state = new ParserState(block);
        for (ValueResolver blockParserFactory : blockParserFactories) {
            BlockStartResult result = blockParserFactory.resolve(this, state);
            if (result instanceof CellStyle2) {
                return (CellStyle2) result;
            }
        }
        return null;
    }

    /**
     * Scans from the cursor without moving it. A tab adds 4 minus cols mod 4: at cols 1 it adds 3
     * to reach 4, and at cols 4 it adds 4. Two spaces then 'x', from column 0, give nextNonSpace
     * 2, indent 2 and blank false.
     */
    public final void findNextNonSpace() {
        int i = index;
        int cols = column;

        blank = true;
        int length = line.length();
        while (i < length) {
            char c = line.charAt(i);
            switch (c) {
                case ' ':
                    i++;
                    cols++;
                    continue;
                case '\t':
                    i++;
                    cols += (4 - (cols % 4));
                    continue;
                default:
            }
            blank = false;
            break;
        }

        nextNonSpace = i;
        nextNonSpaceColumn = cols;
        indent = nextNonSpaceColumn - column;
    }

    public final void incorporateLine(CharSequence ln) {
        line = FormulaUtils.normalizeLine(ln);
        index = 0;
        column = 0;
        partiallyConsumedTab = false;

        int level = 1;
        // Skips the root at index 0; level counts the stack entries that matched, starting at 1
        // for the root.
        List<Callback3> matches = openBlocks.subList(1, openBlocks.size());
        for (Callback3 parser : matches) {
            // Recomputed for each parser because the previous match may have moved the cursor.
            findNextNonSpace();

            CountLimit result = parser.tryStart(this);
            if (result instanceof BoundedCount) {
                BoundedCount blockStart = (BoundedCount) result;

                // The line ends here; no new block starts and no text are considered for it.
                if (blockStart.isFinal()) {
                    finalizeBlock(parser);
                    return;
                }

                // An index takes precedence over a column; -1 in both leaves the cursor where it
                // is.
                if (blockStart.getIndex() != -1) {
                    advanceToIndex(blockStart.getIndex());
                } else if (blockStart.getColumn() != -1) {
                    advanceToColumn(blockStart.getColumn());
                }
            } else {
                // The first parser that does not match stops the scan; it and all deeper blocks
                // count as unmatched.
                break;
            }
            level++;
        }

        // Copied because finalizeBlocks pops from openBlocks, which would change a subList view
        // while it is being walked.
        List<Callback3> unmatchedBlocks = new ArrayList<>(this.openBlocks.subList(level, this.openBlocks.size()));
        boolean allClosed = unmatchedBlocks.isEmpty();

        Callback3 lastBlock = this.openBlocks.get(level - 1);

        CellStyle2 blockStart = null;
        // New starts are sought only inside a ReferenceNode or inside a parser whose acceptsLines
        // is true.
        boolean acceptsNewBlockStarts = lastBlock.getBlock() instanceof ReferenceNode || lastBlock.acceptsLines();
        while (acceptsNewBlockStarts) {
            findNextNonSpace();

            // A blank rest, or an indent below CODE_INDENT where startsNewBlock reports true at
            // nextNonSpace, ends the search after moving to the first non-space.
            if (isBlank() || (indent < FormulaUtils.CODE_INDENT && FormulaUtils.startsNewBlock(line, nextNonSpace))) {
                advanceToIndex(nextNonSpace);

                break;
            }

            blockStart = findBlockStart(lastBlock);
            if (blockStart == null) {
                advanceToIndex(nextNonSpace);

                break;
            }

            // Unmatched blocks close only once a new start is known, so a line without one can
            // still continue them lazily below.
            if (!allClosed) {
                finalizeBlocks(unmatchedBlocks);
                allClosed = true;
            }

            if (blockStart.getRow() != -1) {
                advanceToIndex(blockStart.getRow());
            } else if (blockStart.getColumn() != -1) {
                advanceToColumn(blockStart.getColumn());
            }

            // isSelected drops the active block: closeActiveBlock removes it from the tree and
            // from allBlocks.
            if (blockStart.isSelected()) {
                closeActiveBlock();
            }

            // One start can open several nested parsers; each becomes the new container, and the
            // last one decides whether the loop looks for more starts on this line.
            for (Callback3 newBlockParser : blockStart.getSpans()) {
                lastBlock = addChild(newBlockParser);
                acceptsNewBlockStarts = newBlockParser.acceptsLines();
            }
        }

        // Lazy continuation: when blocks are unmatched, the line is not blank and the active block
        // can continue lazily, the text goes to that block and the unmatched blocks stay open.
        if (allClosed || isBlank() || !getActiveBlock().canContinueLazily()) {
            if (!allClosed) {
                finalizeBlocks(unmatchedBlocks);
            }

            // A container that does not accept lines gets the text directly; otherwise a non-blank
            // line opens a new paragraph, and a blank line adds nothing.
            if (!lastBlock.acceptsLines()) {
                addTextToActive();
            } else if (!isBlank()) {
                addChild(new ParagraphBlock());
                addTextToActive();
            }
        } else {
            addTextToActive();
        }
    }

    public ParseResult parse(String input) {
        int lineStart = 0;
        int lineBreak;
        // Splits at each break found by FormulaUtils.findLineBreak; a '\r' followed by '\n' is
        // skipped as one break. In "a\r\nb", with the break at 1, the next line starts at 3.
        while ((lineBreak = FormulaUtils.findLineBreak(input, lineStart)) != -1) {
            String line = input.substring(lineStart, lineBreak);
            incorporateLine(line);
            lineStart = lineBreak + 1;

            if (lineStart < input.length() && input.charAt(lineBreak) == '\r' && input.charAt(lineStart) == '\n') {
                lineStart = lineBreak + 2;
            }
        }
        // Adds the text after the last break. Input with no break (lineStart 0) becomes one line.
        // Input ending in a break, such as "a\n", leaves lineStart equal to its length and adds no
        // empty line. Empty input adds nothing.
        if (input.length() > 0 && (lineStart == 0 || lineStart < input.length())) {
            incorporateLine(input.substring(lineStart));
        }
        return finalizeAndGetDocument();
    }

    /**
     * Unlike finalizeBlock, this drops the block: it leaves the stack and allBlocks, gets no
     * onFinalize, and its node is unlinked from the tree; paragraph definitions are still kept.
     */
    public final void closeActiveBlock() {
        Callback3 block = getActiveBlock();
        removeActiveBlock();
        allBlocks.remove(block);
        if (block instanceof ParagraphBlock) {
            collectDefinitions((ParagraphBlock) block);
        }

        block.getBlock().unlink();
    }

    /**
     * Builds one context from the custom processors and the collected definitions and hands it to
     * every recorded parser in insertion order; it runs after finalizing, so all definitions are
     * in.
     */
    public final void processInlines() {
        NamedResourceSet resourceSet = new NamedResourceSet(customProcessors, linkReferenceDefinitions);
        ResultCallback resultCallback = contextFactory.create(resourceSet);
        for (Callback3 parser : allBlocks) {
            parser.onAttach(resultCallback);
        }
    }

    /**
     * If the target lies at or past the next non-space, the cursor jumps there first using the
     * cached column. When a tab carries column past the target, index steps back onto that tab,
     * column is set to the target and partiallyConsumedTab is set. Stops at line end.
     */
    public final void advanceToColumn(int column) {
        if (column >= nextNonSpaceColumn) {
            index = nextNonSpace;
            this.column = nextNonSpaceColumn;
        }

        int length = line.length();
        while (this.column < column && index != length) {
            advance();
        }

        if (this.column > column) {
            index--;
            this.column = column;
            partiallyConsumedTab = true;
        } else {
            partiallyConsumedTab = false;
        }
    }

    /**
     * Same jump as advanceToColumn, then advances char by char to the target index or line end; a
     * whole char is always consumed, so partiallyConsumedTab is cleared.
     */
    public final void advanceToIndex(int index) {
        if (index >= nextNonSpace) {
            this.index = nextNonSpace;
            column = nextNonSpaceColumn;
        }

        int length = line.length();
        while (this.index < index && this.index != length) {
            advance();
        }

        partiallyConsumedTab = false;
    }

    /**
     * Read-only view of the current container, passed to each factory in findBlockStart.
     */
    public static class ParserState implements ParserContext {

        public final Callback3 block;

        public ParserState(Callback3 block) {
            this.block = block;
        }

        /**
         * Only a paragraph has content; an empty paragraph and any other block give null.
         */
        @Override
        public CharSequence getContent() {
            Callback3 block = this.block;
            if (block instanceof ParagraphBlock) {
                CharSequence content = ((ParagraphBlock) block).getContent();
                return content.length() == 0 ? null : content;
            }
            return null;
        }

        @Override
        public Callback3 getBlock() {
            return block;
        }
    }
}

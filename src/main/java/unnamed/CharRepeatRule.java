package unnamed;

/**
 * Base class for inline delimiter rules: the nodes between an opener and a closer made of
 * the same marker char are moved into a new node.
 */
abstract public class CharRepeatRule implements TokenRule {
    final public char marker;

    public CharRepeatRule(char openMarker) {
        this.marker = openMarker;
    }

    @Override
    public int getLength() {
        return 1;
    }

    @Override
    public char getMarker() {
        return marker;
    }

    @Override
    public char getSymbol() {
        return marker;
    }

    @Override
    public int score(CharSpan src, CharSpan dst) {
        // Score 0 when src can also close or dst can also open, dst's run is not a multiple of 3, and the
        // two runs sum to a multiple of 3. For example, runs of 1 and 2 sum to 3. Otherwise the
        // score is 2 when both spans are at least two chars long, else 1.
        boolean adjustByThree = (src.canClose() || dst.canOpen()) && dst.getRunLength() % 3 != 0 && (src.getRunLength() + dst.getRunLength()) % 3 == 0;
        return adjustByThree ? 0 : (
                src.length() >= 2 && dst.length() >= 2 ? 2 : 1
        );
    }

    @Override
    public void applyRepeat(LiteralExpression startNode, LiteralExpression endNode, int length) {
        String marker = String.valueOf(getSymbol());
        // Length 1 yields a plain StringValueNode; any other length yields a RepeatToken with the
        // marker doubled.
        Node node = length == 1 ? new StringValueNode(marker) : new RepeatToken(marker + marker);
        Node child = startNode.getNextSibling();
        while (child != null && child != endNode) {
            // next is read before the move, because appendChild relinks child and changes its
            // sibling.
            Node next = child.getNextSibling();
            // exclude the start and end chars
            node.appendChild(child);
            child = next;
        }

        // Only startNode is replaced; endNode stays where it was.
        startNode.replaceWith(node);
    }
}

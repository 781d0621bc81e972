/*
 * A node in a chain that links back through parent. Each node keeps a LiteralExpression source, an
 * index, a NodeContext and a fixed lazy flag; enabled and hidden are its only mutable fields.
 * newLazy and newEager differ only in the lazy value they pass on.
 */
package unnamed;

/**
 * A null parent is accepted as is, so the first node of a chain can have none.
 */
public class ChainNode {
    public final LiteralExpression source;
    public final boolean lazy;
    public final int index;
    public final ChainNode parent;
    public final NodeContext context;
    public boolean enabled = true;
    public boolean hidden = false;

    public static ChainNode newLazy(LiteralExpression source, int index, ChainNode parent, NodeContext context) {
        return new ChainNode(source, index, parent, context, true);
    }

    public static ChainNode newEager(LiteralExpression source, int index, ChainNode parent, NodeContext context) {
        return new ChainNode(source, index, parent, context, false);
    }

    public ChainNode(LiteralExpression source, int index, ChainNode parent, NodeContext context, boolean lazy) {
        this.source = source;
        this.index = index;
        this.lazy = lazy;
        this.parent = parent;
        this.context = context;
    }
}

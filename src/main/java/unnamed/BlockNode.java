package unnamed;

/**
 * 块节点抽象类。
 * 
 * 继承自 {@link Node}，作为所有块级节点的基类。
 * 
 */
public abstract class BlockNode extends Node {

    /**
     * 设置父节点。
     * 
     * 父节点必须是另一个 BlockNode，而不能是内联节点。
     * 
     * @param parent 必须是 BlockNode
     * @throws IllegalArgumentException 如果 parent 不是 BlockNode
     */
    @Override
    public void setParent(Node parent) {
        // Also rejects null, because instanceof is false for null, so a block node cannot be
        // detached through this method.
        if (!(parent instanceof BlockNode)) {
            throw new IllegalArgumentException(
                    "Parent of block must also be block (can not be inline)");
        }
        super.setParent(parent);
    }

    /**
     * 返回类型为 BlockNode 的父节点（协变重写）。
     */
    @Override
    public BlockNode getParent() {
        return (BlockNode) super.getParent();
    }

}

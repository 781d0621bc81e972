package unnamed;

import androidx.annotation.NonNull;

public class SimpleWriteCallback implements TreeVisitor.NodeHandler<TreeNode> {
    @Override
    public void write(@NonNull TreeVisitor visitor, @NonNull TreeNode node) {
        visitor.beforeNode(node);
        // The length is taken after beforeNode, so the marked range excludes its output and starts
        // at this node's content.
        int length = visitor.length();
        visitor.visitContent(node);
        // Applies to everything written for the node since the recorded length
        visitor.markFrom(node, length);
        visitor.afterNode(node);
    }
}

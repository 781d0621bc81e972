/*
 * A block node carrying a mutable label that dispatches itself to the visitor's visitLabel.
 */
package unnamed;

public class LabelNode extends BlockNode
{
    public String label;
    
    public LabelNode() {
    }
    
    @Override
    public void accept(final BlockVisitor blockVisitor) {
        blockVisitor.visitLabel(this);
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
}

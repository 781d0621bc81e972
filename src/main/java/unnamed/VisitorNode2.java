/*
 * Block node that dispatches itself to the visitor's visitVisitorNode2 method.
 */
package unnamed;

public class VisitorNode2 extends BlockNode {
    @Override
    public void accept(Visitor visitor) {
        visitor.visitVisitorNode2(this);
    }

}

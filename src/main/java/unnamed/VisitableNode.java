/*
 * Node whose accept passes this node to the visitor's n method.
 */
package unnamed;

public class VisitableNode extends Node {
    @Override
    public void accept(Visitor visitor) {
        visitor.n(this);
    }
}

/*
 * Abstract Node whose accept passes this node to visitor.C for every subclass.
 */
package unnamed;

public abstract class AbstractVisitableNode extends Node {

    @Override
    public void accept(Visitor visitor) {
        visitor.C(this);
    }

}

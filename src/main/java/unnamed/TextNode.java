/*
 * Node that stores a literal string, and whose accept hands the node to the visitor's TextNode
 * overload of visit.
 */
package unnamed;

/** Node holding a literal text value. */
public class TextNode extends Node {
    public String literal;

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}

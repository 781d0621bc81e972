/*
 * Syntax-tree node that holds a single literal text value.
 */
package unnamed;

public class LiteralExpression extends Node {
    public String text;

    public LiteralExpression() {
    }

    public LiteralExpression(String text) {
        this.text = text;
    }

    @Override
    public void accept(Visitor visitor) {
        // Double dispatch: the visitor's literal-specific method gets this node.
        visitor.visitLiteral(this);
    }

    @Override
    public String describe() {
        // A null text gives "literal=null", and "abc" gives "literal=abc".
        return "literal=" + this.text;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }
}

/*
 * Holds one string value; accept passes this node to the visitor's visitStringValue.
 */
package unnamed;

public class StringValueNode extends Node {

    public StringValueNode(String value) {
        this.value = value;
    }

    public StringValueNode() {
    }

    public String value;

    @Override
    public void accept(Visitor visitor) {
        visitor.visitStringValue(this);
    }
}

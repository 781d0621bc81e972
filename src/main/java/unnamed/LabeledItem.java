/*
 * Visitable node holding label, code and description strings; accept passes the node to the
 * Visitor's overload for this type.
 */
package unnamed;

public class LabeledItem extends Node {
    public String label, code, description;

    public LabeledItem() {
    }

    /**
     * Arguments arrive in the order code, label, description, which differs from the field
     * declaration order.
     */
    public LabeledItem(String code, String label, String description) {
        this.code = code;
        this.label = label;
        this.description = description;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}

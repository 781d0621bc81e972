/*
 * Block node that dispatches to the visitor overload for its own type.
 */
package unnamed;

public class VisitorNode extends BlockNode {
  @Override
  public void accept(Visitor visitor) {
    visitor.visit(this);
  }
}

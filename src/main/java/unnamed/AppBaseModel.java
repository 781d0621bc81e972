/*
 * Empty subclass of AbstractVisitableNode that adds no members.
 */
package unnamed;

public class AppBaseModel extends AbstractVisitableNode {

}

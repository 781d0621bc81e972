/*
 * Concrete node type that adds nothing to AbstractVisitableNode, so it can be instantiated
 * directly.
 */
package unnamed;

public class DefaultCollection extends AbstractVisitableNode {
}

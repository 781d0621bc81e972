/*
 * Subclass of EmptyFormula that adds no members of its own.
 */
package unnamed;

public class EmptyHolder extends EmptyFormula {
}

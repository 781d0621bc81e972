/*
 * Abstract subclass of jxl.biff.formula.p that adds no members of its own.
 */
package unnamed;

public abstract class BaseFormulaToken extends jxl.biff.formula.p {
}

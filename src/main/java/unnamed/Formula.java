/*
 * Contract for a formula exposing its text, a parse step and its token bytes.
 */
package unnamed;

import jxl.biff.formula.FormulaException;

public interface Formula {
	String getFormula();
	void parse() throws FormulaException;
	byte[] getTokens();
}

/*
 * Overrides three methods of d to return the EQUAL token code, the text "=" and the constant 5.
 */
package unnamed;

import jxl.biff.formula.d;

public class EqualityOperator extends d
{
    @Override
    public TokenCodes p() {
        return TokenCodes.EQUAL;
    }
    
    @Override
    public String o() {
        return "=";
    }
    
    @Override
    public int m() {
        return 5;
    }
}

/*
 * Binary formula operator whose text is "^". m() always returns 1 and p() returns TOKEN_7.
 */
package unnamed;

import jxl.biff.formula.d;

public class PowerOperator extends d {
    @Override
    public int m() {
        return 1;
    }

    @Override
    public TokenCodes p() {
        return TokenCodes.TOKEN_7;
    }

    @Override
    public String o() {
        return "^";
    }
}

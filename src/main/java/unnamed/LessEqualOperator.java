package unnamed;

import jxl.biff.formula.d;

/**
 * Less than or equal to operator.
 *
 */
public class LessEqualOperator extends d {

	@Override
	public TokenCodes p() {
		return TokenCodes.TOKEN_10;
	}

	@Override
	public int m() {
		return 5;
	}

	@Override
	public String o() {
		return "<=";
	}

}

package unnamed;

import jxl.biff.formula.d;

/** Formula operator for string concatenation ("&"). */
public class ConcatOperator extends d {
    // Operator symbol
    @Override
    public String o() {
        return "&";
    }

    // Operator precedence
    @Override
    public int m() {
        // Compared with other operators' values when grouping, so changing it regroups expressions
        // that mix & with other operators.
        return 3;
    }

    @Override
    public TokenCodes p() {
        return TokenCodes.TOKEN_8;
    }
}

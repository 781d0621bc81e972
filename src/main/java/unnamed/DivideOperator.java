package unnamed;

import jxl.biff.formula.d;

/**
 * The division operator
 */
public class DivideOperator extends d
{

  /**
   * Accessor for the binary operator code
   *
   * @return the binary operator code
   */
  @Override
  public TokenCodes p()
  {
    // Maps this operator to the division token.
    return TokenCodes.DIVIDE;
  }

  /**
   * Accessor for the operator precedence
   *
   * @return the operator precedence
   */
  @Override
  public int m()
  {
    // Precedence level of this operator relative to other operators.
    return 3;
  }

  /**
   * Accessor for the operator
   *
   * @return the operator symbol
   */
  @Override
  public String o()
  {
    // Symbol written in formula text.
    return "/";
  }

}

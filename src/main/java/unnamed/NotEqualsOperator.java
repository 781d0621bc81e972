/*
 * Operator token for not-equal, whose text is "<>" and whose token code is NOT_EQUAL.
 */
package unnamed;

import jxl.biff.formula.d;

public class NotEqualsOperator extends d
{
  @Override
  public int m()
  {
    return 5;
  }
  
  @Override
  public String o()
  {
    return "<>";
  }
  
  @Override
  public TokenCodes p()
  {
    return TokenCodes.NOT_EQUAL;
  }
}

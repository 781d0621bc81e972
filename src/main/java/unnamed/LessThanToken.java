package unnamed;

import jxl.biff.formula.d;

/**
 * A formula token subclassing d that returns the symbol "<", TokenCodes.LESS_THAN, and 5 from m().
 */
public class LessThanToken extends d {

  @Override
  public int m() {
    return 5;
  }

  @Override
  public String o() {
    return "<";
  }

  @Override
  public TokenCodes p() {
    return TokenCodes.LESS_THAN;
  }

}

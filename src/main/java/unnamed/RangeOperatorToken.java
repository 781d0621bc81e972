/*
 * Wraps the bytes from super.a() behind a 3-byte header: the RANGE_PREFIX byte, then the length as
 * a short. A 10-byte body gives 13 bytes, with length 10 written at index 1.
 */
package unnamed;

import jxl.biff.formula.d;

public class RangeOperatorToken extends d {

  @Override
  public byte[] a() {
    h();
    n();

    byte[] rpn = super.a();

    byte[] newRPN = new byte[rpn.length + 3]; // +3 for the prefix token and its two-byte length

    System.arraycopy(rpn, 0, newRPN, 3, rpn.length);

    newRPN[0] = TokenCodes.RANGE_PREFIX.getPrimaryByte();
    ByteUtils.writeShort(rpn.length, newRPN, 1);

    return newRPN;
  }

  @Override
  public int m() {
    return 1;
  }

  @Override
  public String o() {
    return ":";
  }

  @Override
  public TokenCodes p() {
    return TokenCodes.RANGE;
  }
}

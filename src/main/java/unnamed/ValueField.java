/*
 * A formula token holding a ValueCode. It writes two bytes: TOKEN_28's primary byte, then the
 * value's code cast to a byte.
 */
package unnamed;

/**
 * Value field.
 *
 */
public class ValueField extends BaseFormulaToken {
  public ValueCode value;


  public ValueField() {
    super();
  }

  public ValueField(String valueText) {
    super();
    value = ValueCode.fromString(valueText);
  }


  @Override
  public byte[] toBytes() {
    return new byte[]{TokenCodes.TOKEN_28.getPrimaryByte(), (byte) this.value.getCode()};
  }


  @Override
  public void appendTo(StringBuffer sb) {
    sb.append(this.value.getText());
  }

  /**
   * Reads only the single value byte at startIndex and returns 1, the number of bytes it reads.
   * The no-arg constructor leaves value null until this runs.
   */
  public int readFrom(final byte[] data, final int startIndex) {
    this.value = ValueCode.fromByte(data[startIndex]);
    return 1;
  }
}

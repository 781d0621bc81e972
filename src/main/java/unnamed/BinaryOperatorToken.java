/*
 * Builds a formula token's output from operands[0] only: a() emits that operand's bytes followed
 * by the opcode byte, and c() writes the symbol before the operand's text.
 */
package unnamed;

import java.util.Stack;

public abstract class BinaryOperatorToken extends CompositeFormulaToken {

  @Override
  public byte[] a() {
    jxl.biff.formula.p[] operands = getOperands();
    byte[] op0 = operands[0].a();
    // The array is one byte longer than the operand's bytes, so the opcode byte fits in the last
    // slot after the copied bytes.
    byte[] rpn = new byte[op0.length + 1];

    System.arraycopy(op0, 0, rpn, 0, op0.length);

    rpn[op0.length] = getOpCode().getPrimaryByte();

    return rpn;
  }

  @Override
  public void c(StringBuffer buf) {
    jxl.biff.formula.p[] operands = getOperands();

    buf.append(getSymbol());
    operands[0].c(buf);
  }

  public abstract TokenCodes getOpCode();

  public abstract String getSymbol();

  @Override
  public void applyToStack(Stack operands) {
    // Pops exactly one entry from the stack and adds it as the operand, so the stack shrinks by
    // one per call.
    jxl.biff.formula.p operand = (jxl.biff.formula.p) operands.pop();

    addOperand(operand);
  }

  public int getExtraBytes(byte[] data, int pos) {
    return 0;
  }
}

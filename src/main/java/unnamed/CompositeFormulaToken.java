/*
 * Abstract formula element that keeps an ordered array of operands, each also a
 * jxl.biff.formula.p. Subclasses report their argument count and implement applyToStack.
 */
package unnamed;

import java.util.Stack;

/**
 * 带操作数的公式元素：addOperand 收集操作数，子类实现 applyToStack，在其中处理操作数栈。
 */
public abstract class CompositeFormulaToken  extends  jxl.biff.formula.p {

   public jxl.biff.formula.p[] operands;

    public CompositeFormulaToken() {
        super();
        operands = new jxl.biff.formula.p[0];
    }

    /**
     * Calls f(this) on the operand, then copies the array into one a slot longer and appends the
     * operand, so operands keep insertion order.
     */
    public void addOperand(jxl.biff.formula.p operand) {
        operand.f(this);

        jxl.biff.formula.p[] newOperands = new jxl.biff.formula.p[operands.length + 1];
        System.arraycopy(operands, 0, newOperands, 0, operands.length);
        newOperands[operands.length] = operand;
        operands = newOperands;
    }

    public abstract int getArgCount();


    public jxl.biff.formula.p[] getOperands() {
        return operands;
    }

    public void evaluateChildren() {
        for (int i = 0; i < operands.length; i++) {
            operands[i].e();
        }
    }

    public abstract void applyToStack(Stack s);

  }

/*
 * A binary operator token for "+" with priority 2 and opcode TOKEN_18; it only supplies these
 * constants.
 */
package unnamed;

public class RadixSymbolRule extends BinaryOperatorToken {
    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getSymbol() {
        return "+";
    }

    @Override
    public TokenCodes getOpCode() {
        return TokenCodes.TOKEN_18;
    }
}

/*
 * Binary minus operator token with symbol "-", op code MINUS and precedence 2.
 */
package unnamed;

public class DashSeparatorUnit extends BinaryOperatorToken {
   @Override
   public int getPrecedence() {
      return 2;
   }

   @Override
   public String getSymbol() {
      return "-";
   }

   @Override
   public TokenCodes getOpCode() {
      return TokenCodes.MINUS;
   }
}

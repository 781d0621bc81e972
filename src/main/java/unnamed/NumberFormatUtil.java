package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtil {
    /** Up to two decimals without trailing zeros: 12.50 gives "12.5", 3.0 gives "3". */
    public static String formatTrimmed(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}

/*
 * A fixed set of spreadsheet cell kinds, each a shared constant whose text toString returns.
 */
package unnamed;

public final class CellType {
    public static final CellType EMPTY = new CellType("Empty");
    public static final CellType LABEL = new CellType("Label");
    public static final CellType NUMBER = new CellType("Number");
    public static final CellType BOOLEAN = new CellType("Boolean");
    public static final CellType ERROR = new CellType("Error");
    public static final CellType NUMERICAL_FORMULA = new CellType("Numerical Formula");
    public static final CellType DATE_FORMULA = new CellType("Date Formula");
    public static final CellType STRING_FORMULA = new CellType("String Formula");
    public static final CellType BOOLEAN_FORMULA = new CellType("Boolean Formula");
    public static final CellType FORMULA_ERROR = new CellType("Formula Error");
    public static final CellType DATE = new CellType("Date");
    /**
     * Public and not final, so changing the text on a constant changes toString everywhere that
     * constant is used.
     */
    public String text;

    /**
     * There is no equals override, so two instances with the same text are unequal. Compare with
     * == only against these constants.
     */
    public CellType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}

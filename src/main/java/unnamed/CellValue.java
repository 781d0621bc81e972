package unnamed;

import jxl.write.Label;

/**
 * A text cell at column, row with its style.
 */
public class CellValue extends Label {

    public CellValue(int column, int row, String text, CellStyle style) {
        super(column, row, text, style);
    }
}

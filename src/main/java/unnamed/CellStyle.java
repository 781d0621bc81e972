/*
 * Wraps JXL's WritableCellFormat with constructors that take a font, a display format or both. It
 * adds a fill setter that maps onto the JXL background colour.
 */
package unnamed;

import jxl.biff.DisplayFormat;
import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * Cell format: font, number format, fill and alignment.
 */
public class CellStyle extends WritableCellFormat {

    public CellStyle(WritableFont font) {
        super(font);
    }

    public CellStyle(WritableFont font, DisplayFormat format) {
        super(font, format);
    }

    public CellStyle(DisplayFormat format) {
        super(format);
    }

    /**
     * Any WriteException from JXL's setBackground passes straight through to the caller.
     */
    public void setFillForegroundColor(Colour colour) throws WriteException {
        setBackground(colour);
    }
}

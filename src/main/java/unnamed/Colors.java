package unnamed;

import jxl.format.Colour;

/**
 * Spreadsheet colours used by the export.
 */
public final class Colors {
    public static final Colour HEADER_BACKGROUND = Colour.GREY_25_PERCENT;

    private Colors() {
    }
}

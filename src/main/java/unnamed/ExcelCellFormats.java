/*
 * Abstract base for a spreadsheet writer built on the jxl library. It holds shared font and
 * cell-style constants for subclasses, which produce cells through createCell and output through
 * flush and write.
 */
package unnamed;

import java.io.IOException;

import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.DateFormat;
import jxl.write.NumberFormats;
import jxl.write.WritableFont;
import jxl.write.WriteException;

public abstract class ExcelCellFormats {
	public static final WritableFont defaultCellFormat = new WritableFont(WritableFont.ARIAL);
	/**
	 * Arial 10 point, not bold, not italic, single underline, blue text.
	 */
	public static final WritableFont decimalCellFormat = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.SINGLE, Colour.BLUE);
	public static final CellStyle defaultLabelCellFormat = new CellStyle(defaultCellFormat, NumberFormats.DEFAULT);
	public static final CellStyle decimalLabelCellFormat = new CellStyle(decimalCellFormat);
	/**
	 * The custom format ";;;" leaves every section empty, so the cell's value is not displayed.
	 */
	public static final CellStyle hiddenCellFormat = new CellStyle(new DateFormat(";;;"));

	public abstract void flush() throws IOException, WriteException;
	public abstract SheetWriter createCell(String name, int index);
	public abstract void write() throws IOException;
}

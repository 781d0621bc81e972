package unnamed;

import java.io.IOException;

import jxl.write.WriteException;

public abstract class ExcelCellFormats {
	public static final WritableFont defaultCellFormat = new WritableFont(WritableFont.r);
	public static final WritableFont decimalCellFormat = new WritableFont(WritableFont.r, 10, WritableFont.v, false, pr4.e, p00.m);
	public static final CellStyle defaultLabelCellFormat = new CellStyle(defaultCellFormat, a62.a);
	public static final CellStyle decimalLabelCellFormat = new CellStyle(decimalCellFormat);
	public static final CellStyle hiddenCellFormat = new CellStyle(new DateFormatter(";;;"));

	public abstract void flush() throws IOException, WriteException;
	public abstract SheetWriter createCell(String name, int index);
	public abstract void write() throws IOException;
}

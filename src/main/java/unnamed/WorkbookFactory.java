/*
 * Wraps a new jxl writable workbook for the given file in an anonymous ExcelCellFormats:
 * createCell adds a sheet, flush writes the workbook out, and write closes it. Callers need to
 * flush before write, because jxl's close does not write the sheets itself.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Opens a new spreadsheet file through jxl: flush writes the sheets out, write closes the file.
 */
public final class WorkbookFactory {

    private WorkbookFactory() {
    }

    public static ExcelCellFormats create(File file) throws IOException {
        final WritableWorkbook workbook = Workbook.createWorkbook(file);
        return new ExcelCellFormats() {
            @Override
            public void flush() throws IOException {
                workbook.write();
            }

            @Override
            public SheetWriter createCell(String name, int index) {
                // The name and index go straight to jxl's createSheet, and each call returns a new
                // SheetWriter over the new sheet.
                return new SheetWriter(workbook.createSheet(name, index));
            }

            @Override
            public void write() throws IOException {
                try {
                    workbook.close();
                } catch (WriteException e) {
                    // jxl's WriteException is wrapped, so callers handle only IOException.
                    throw new IOException(e);
                }
            }
        };
    }
}

package unnamed;

import jxl.write.WritableSheet;
import jxl.write.WriteException;

/**
 * One sheet of a workbook opened by WorkbookFactory.
 */
public class SheetWriter {
    public final WritableSheet sheet;

    public SheetWriter(WritableSheet sheet) {
        this.sheet = sheet;
    }

    public void writeCell(CellValue cell) throws WriteException {
        sheet.addCell(cell);
    }
}

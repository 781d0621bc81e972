/*
 * Placeholder cell that reports type EMPTY, empty text, and no range, style or text block. Only
 * its size and index, fixed at construction, carry data, and the range and style setters discard
 * their argument.
 */
package unnamed;

public class IndexedEntry implements Cell {

    public int index;

    public int size;

    public IndexedEntry(int size, int index) {
        this.index = index;
        this.size = size;
    }

    @Override
    public int getSize() {
        return size;
    }
    @Override
    public CellType getType() {
        return CellType.EMPTY;
    }

    @Override
    public CellRange getRange() {
        return null;
    }

    @Override
    public void setRange(CellRange cellRange) {

    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public CellStyle getStyle() {
        return null;
    }

    @Override
    public DefaultTextBlock getTextBlock() {
        return null;
    }

    @Override
    public int getIndex() {
        return index;
    }
    @Override
    public void setStyle(CellStyle style) {

    }
}

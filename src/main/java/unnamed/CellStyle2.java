package unnamed;

public class CellStyle2 extends BlockStartResult {

    /**
     * -1 marks a row or column that was never set.
     */
    public int row = -1;

    public int column = -1;

    public boolean selected = false;

    public final Callback3[] spans;

    public CellStyle2(final Callback3... spans) {
        // The caller's varargs array is stored as is, and getSpans returns that same array.
        this.spans = spans;
    }

    /**
     * Sets the column that a cell should inhabit
     *
     * @param column The column this cell should inhabit
     */
    @Override
    public BlockStartResult setColumn(final int column) {
        // Each setter returns this so calls can be chained.
        this.column = column;
        return this;
    }

    /**
     * Sets the row that a cell should inhabit
     *
     * @param row The row this cell should inhabit
     */
    @Override
    public BlockStartResult setRow(final int row) {
        this.row = row;
        return this;
    }

    /**
     * Sets a flag to tell the cell to be initially selected during creation.
     */
    @Override
    public BlockStartResult select() {
        this.selected = true;
        return this;
    }

    /**
     * The spans associated with this cell
     */
    public Callback3[] getSpans() {
        return spans;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public boolean isSelected() {
        return selected;
    }
}

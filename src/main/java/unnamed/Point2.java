/*
 * Read-only contract exposing a size, count, sort, cell type, name and order block.
 */
package unnamed;

public interface Point2 {
    int size();

    Sort getSort();

    int getCount();

    CellType getType();

    String getName();

    DefaultTextBlock getOrder();
}

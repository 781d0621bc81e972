/*
 * Builds a node group that holds the header's default font, followed by three separate Arial
 * fonts, in that order.
 */
package unnamed;

public class HeaderGroup extends NodeGroup
{
  public HeaderGroup(TreeBuilder paramTreeBuilder)
  {
    add(paramTreeBuilder.getHeaderData().getDefaultFont());
    WritableFont.FontName fontName = WritableFont.FONT_ARIAL;
    add(new WritableFont(fontName));
    add(new WritableFont(fontName));
    add(new WritableFont(fontName));
  }
}

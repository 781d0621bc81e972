/*
 * Recognizes list item markers at a line's start and keeps a list container open across lines. A
 * bullet is "-", "+" or "*" followed by a blank or the line end; an ordered marker is 1 to 9
 * digits then "." or ")" and a blank. ListBlockStart.tryStart calls tryParseItem, which calls
 * parseBulletMarker and parseOrderedMarker, to find where the content begins. It then reuses the
 * parent container when the marker type matches, or opens a new ListItemParser. step and handle
 * track blank lines and may clear the list block's enabled flag.
 */
package unnamed;

public class ListItemParser extends EmptyCallback {
  /**
   * Pairs the new marker node with the index just past the marker.
   */
  public static class MarkerResult {
    public final FlaggedBase block;
    public final int nextIndex;

    public MarkerResult(FlaggedBase block, int nextIndex) {
      this.block = block;
      this.nextIndex = nextIndex;
    }
  }

  /**
   * contentStart is built from column counts (the indent before, the marker width, then spaces and
   * tabs), not from raw character indices.
   */
  public static class ItemResult {
    public final FlaggedBase block;
    public final int contentStart;

    public ItemResult(FlaggedBase block, int contentStart) {
      this.block = block;
      this.contentStart = contentStart;
    }
  }

  public final FlaggedBase listBlock;
  /**
   * blankSeen is set by a blank line; blankCount counts the non-blank lines seen since the last
   * blank one.
   */
  public boolean blankSeen;
  public int blankCount;

  public ListItemParser(FlaggedBase block) {
    this.listBlock = block;
  }

  public static class ListBlockStart extends BlockStart {

    @Override
    public BlockStartResult tryStart(Request2 q, ParserContext context) {
      CharSequence line = q.getLine();

      Callback3 containerCallback = context.getParent();
      int rawIndent = q.getIndent();
      // An indent at or beyond INDENT_LIMIT is never treated as a list item.
      if (rawIndent >= FormulaUtils.INDENT_LIMIT) {
        return BlockStartResult.notMatched();
      }

      int markerIndex = q.getStart();
      int indentForItem = rawIndent + q.getColumn();
      // A previous block means this item would interrupt it, and tryParseItem then applies
      // stricter rules.
      boolean canInterrupt = (context.getPrevious() != null);

      ItemResult parsed = tryParseItem(line, markerIndex, indentForItem, canInterrupt);
      if (parsed == null) {
        return BlockStartResult.notMatched();
      }

      int contentIndentWidth = parsed.contentStart - q.getColumn();
      ContentIndentPolicy initialContent = new ContentIndentPolicy(contentIndentWidth);

      // When the parent is already a list of the same type, the item joins it and no new container
      // is made.
      if (containerCallback instanceof ListItemParser) {
        FlaggedBase existing = (FlaggedBase) containerCallback.getChild();
        if (sameListType(existing, parsed.block)) {
          return BlockStartResult.matched(initialContent).atIndex(parsed.contentStart);
        }
      }

      ListItemParser containerCb = new ListItemParser(parsed.block);
      // Each new list starts enabled; handle may later set it to false after a blank line.
      parsed.block.setEnabled(true);
      return BlockStartResult.matched(containerCb, initialContent).atIndex(parsed.contentStart);
    }
  }

  /**
   * Bullets match only on the same marker character. Ordered items match on their delimiter, which
   * parseOrderedMarker stores as the letter: "1." and "7." match, while "1." and "1)", or "-" and
   * "*", do not. A bullet never matches an ordered item.
   */
  public static boolean sameListType(FlaggedBase lhs, FlaggedBase rhs) {
    if (lhs instanceof BulletMarkerNode && rhs instanceof BulletMarkerNode) {
      return equalsNullable(((BulletMarkerNode) lhs).getMarker(), ((BulletMarkerNode) rhs).getMarker());
    }
    if (lhs instanceof LetterNumberRecord && rhs instanceof LetterNumberRecord) {
      Character lhsLetter = ((LetterNumberRecord) lhs).getLetter();
      Character rhsLetter = ((LetterNumberRecord) rhs).getLetter();
      return equalsNullable(lhsLetter, rhsLetter);
    }
    return false;
  }

  public static boolean equalsNullable(Object lhs, Object rhs) {
    return (lhs == null) ? (rhs == null) : lhs.equals(rhs);
  }

  @Override
  public boolean isContainer() {
    return true;
  }

  @Override
  public BlockNode getChild() {
    return listBlock;
  }

  @Override
  public boolean handle(BlockNode block) {
    if (block instanceof NodeStack) {
      if (blankSeen && blankCount == 1) {
        listBlock.setEnabled(false);
        blankSeen = false;
      }
      return true;
    }
    return false;
  }

  @Override
  public CountLimit step(Request2 state) {
    // A blank line resets the count, and each later non-blank line increments it, for use by
    // handle.
    if (state.isBlankLine()) {
      blankSeen = true;
      blankCount = 0;
    } else {
      if (blankSeen) {
        ++blankCount;
      }
    }

    // Every line returns atLeast of the current index, whether it is blank or not.
    return CountLimit.atLeast(state.getIndex());
  }

  /**
   * Example: "-  foo" with start 0 and indentBefore 0 gives marker width 1 and indentAfter 1. The
   * two spaces bring the count to 3 before 'f', so contentStart is 3 when the extra 2 columns do
   * not exceed INDENT_LIMIT.
   */
  public static ItemResult tryParseItem(CharSequence s, int start, int indentBefore, boolean canInterrupt) {
    MarkerResult marker = parseBulletMarker(s, start);
    if (marker == null) {
      return null;
    }

    FlaggedBase block = marker.block;
    int pos = marker.nextIndex;
    int markerW = pos - start;
    int indentAfter = indentBefore + markerW;

    boolean hasText = false;
    int contentColumn = indentAfter;
    {
      int end = s.length();
      int i = pos;
      int indentCount = indentAfter;
      find:
      for (; i < end; ++i) {
        switch (s.charAt(i)) {
          case ' ':
            ++indentCount;
            continue;
          case '\t':
            // A tab adds however many columns FormulaUtils.tabAdvance reports for the current
            // count, rather than a fixed amount.
            indentCount += FormulaUtils.tabAdvance(indentCount);
            continue;
          default:
            contentColumn = indentCount;
            pos = i;
            hasText = true;
            break find;
        }
      }
    }

    // An interrupting item must have text after the marker, and an ordered one must be numbered 1.
    // So "2. x" cannot interrupt, but "1. x" can.
    if (canInterrupt) {
      if (block instanceof LetterNumberRecord) {
        LetterNumberRecord o = (LetterNumberRecord) block;
        if (o.getNumber() != 1) {
          return null;
        }
      }
      if (!hasText) {
        return null;
      }
    }

    // With no text, or more spacing than INDENT_LIMIT allows, content is taken to start one column
    // past the marker, and the extra spaces count as content.
    if (!hasText || (contentColumn - indentAfter) > FormulaUtils.INDENT_LIMIT) {
      pos = indentAfter + 1;
    } else {
      pos = contentColumn;
    }

    return new ItemResult(block, pos);
  }

  /**
   * Past the end of the string also counts as blank, so a marker at the line end, like a lone "-",
   * still parses.
   */
  public static boolean isBlankAt(CharSequence s, int i) {
    if (i < s.length()) {
      switch (s.charAt(i)) {
        case ' ':
        case '\t':
          break;
        default:
          return false;
      }
    }
    return true;
  }

  public static MarkerResult parseBulletMarker(CharSequence s, int pos) {
    // pos must be inside s, or charAt throws.
    char c = s.charAt(pos);
    switch (c) {
      case '+':
      case '-':
      case '*':
        int next = pos + 1;
        if (isBlankAt(s, next)) {
          BulletMarkerNode result = new BulletMarkerNode();
          result.setMarker(c);
          return new MarkerResult(result, next);
        } else {
          return null;
        }

      default:
        return parseOrderedMarker(s, pos);
    }
  }

  public static MarkerResult parseOrderedMarker(CharSequence s, int start) {
    int pos = start;
    final int end = s.length();
    // Up to 9 digits are allowed, so parseInt always fits an int (at most 999999999). For example,
    // "12. x" gives number 12, letter '.', and next index 3, while "a." or "." gives null.
    for (int digits = 0; pos < end; ++pos) {
      int after;
      char c = s.charAt(pos);
      switch (c) {
        case '.':
        case ')':
          if (digits < 1) {
            return null;
          }
          after = pos + 1;
          if (!isBlankAt(s, after)) {
            return null;
          }
          String digitStr = s.subSequence(start, pos).toString();
          LetterNumberRecord result = new LetterNumberRecord();
          result.setNumber(Integer.parseInt(digitStr));
          result.setLetter(c);
          return new MarkerResult(result, after);

        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
          if (++digits <= 9) {
            continue;
          } else {
            return null;
          }

        default:
          return null;
      }
    }
    // Reaching the line end without a "." or ")" gives null.
    return null;
  }
}

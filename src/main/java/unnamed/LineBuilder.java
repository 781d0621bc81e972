/*
 * Joins lines with '\n' written before each line except the first, so the result never ends with a
 * newline. An empty line still counts toward lineCount.
 */
package unnamed;

public class LineBuilder {
  public final StringBuilder buffer = new StringBuilder();
  public int lineCount = 0;

  public void appendLine(CharSequence line) {
    if (this.lineCount != 0) {
      this.buffer.append('\n');
    }
    this.buffer.append(line);
    this.lineCount += 1;
  }

  public String build() {
    return this.buffer.toString();
  }
}

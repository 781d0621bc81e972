package unnamed;

/**
 * One line of an editor's text: where it starts, how long it is (line break excluded), its text
 * and its line index.
 */
public class Paragraph {
    public int start;
    public int length;
    public String text;
    public final int index;

    public Paragraph(int start, int length, String text, int index) {
        this.start = start;
        this.length = length;
        this.text = text;
        this.index = index;
    }

    /** Records text inserted at the start of the line. */
    public void prepend(String prefix) {
        text = prefix + text;
        length += prefix.length();
    }
}

package unnamed;

/**
 * An editor's text with its selection, kept for undo and redo. The blank snapshot holds empty
 * text.
 */
public class TextSnapshot {
    public final CharSequence text;
    public final int selectionStart;
    public final int selectionEnd;

    public TextSnapshot() {
        this("", 0, 0);
    }

    public TextSnapshot(CharSequence text, int selectionStart, int selectionEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }
}

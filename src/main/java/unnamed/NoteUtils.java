package unnamed;

import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.Note;

/**
 * Note text helpers. A Quill note (editorType 1) stores its Delta ops JSON, any other note its
 * plain text.
 */
public class NoteUtils {

    /** The plain text of a note; null content gives "". */
    public static String getText(Note note) {
        if (note == null || note.content == null) return "";
        String text = note.editorType == 1 ? DeltaOps.getPlainText(note.content) : note.content;
        return text == null ? "" : text;
    }

    /** Characters of the note's text, line breaks not counted (the editor ends every line with one). */
    public static int countChars(Note note) {
        String text = getText(note);
        int count = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (text.charAt(i) != '\n') count++;
        }
        return count;
    }

    /** Characters of the note's text that are not white space. */
    public static int countCharsWithoutSpaces(Note note) {
        String text = getText(note);
        int count = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (!Character.isWhitespace(text.codePointAt(i))) count++;
        }
        return count;
    }

    enum Delta {
    }
}

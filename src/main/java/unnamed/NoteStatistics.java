package unnamed;

import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.Note;

import java.util.List;

/**
 * Character counts over the current profile's notes, for the note list header. refresh() reads
 * the database, so it runs off the main thread.
 */
public class NoteStatistics {
    public static long charCount;
    public static long charCountWithoutSpaces;

    public static synchronized void refresh() {
        long all = 0, noSpaces = 0;
        List<Note> notes = NoteDatabase.getInstance().getNoteDao().getAllSync();
        if (notes != null) {
            for (Note note : notes) {
                all += NoteUtils.countChars(note);
                noSpaces += NoteUtils.countCharsWithoutSpaces(note);
            }
        }
        charCount = all;
        charCountWithoutSpaces = noSpaces;
    }

    /** {all characters, characters without spaces} as of the last refresh. */
    public static synchronized long[] getCharCountStat() {
        return new long[]{charCount, charCountWithoutSpaces};
    }
}

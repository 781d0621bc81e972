package unnamed;

import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.event.InputNoteSuccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pins a note to the top of the list or unpins it. top holds the pin time (0 = not pinned); the
 * list reloads once the note is saved.
 */
public class NoteTopHelper {

    public static void toggleTop(Note note) {
        if (note == null) return;
        note.top = note.top != 0 ? 0 : System.currentTimeMillis();
        if (note.uploadStatus == 2) {
            note.uploadStatus = 1;
        }
        AppPreferences.setDataChange(true);
        m62.b((q62<Note> emitter) -> {
                    NoteDatabase.getInstance().getNoteDao().insert(note);
                    emitter.onComplete();
                })
                .y(Schedulers.io())
                .q(AndroidSchedulers.mainThread())
                .v(saved -> { }, throwable -> { }, () -> vn0.c().l(new InputNoteSuccess()));
    }
}
